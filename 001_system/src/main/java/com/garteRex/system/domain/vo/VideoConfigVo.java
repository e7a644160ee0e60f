/*
 * Describes one configured video source: its address, port, type, account, status, several stream
 * URLs and remarks, plus the page and limit inherited from TablePage, so the same object also
 * holds paging values. Every own field is a mutable private value reached through a plain getter
 * and setter, with no checks and no defaults beyond null and 0. equals, hashCode and toString are
 * built only from this class's own fields, so page and limit take no part in them. Because
 * equality depends on mutable fields, changing a field after the object is stored in a hash-based
 * collection changes its hash.
 */
package com.garteRex.system.domain.vo;

public class VideoConfigVo extends TablePage{
    //摄像头ID
    private int id;
    //摄像头ip
    private String videoIp;

    //摄像头端口地址
    private String videoPort;
    //摄像头厂商
    private String videoType;
    //摄像头账户
    private String videoUser;

    /**
     * Stored and returned exactly as given; nothing in this class transforms it, and it takes part
     * in equals, hashCode and toString like every other own field.
     */
    private String videoPassword;

    /**
     * Free text with no format check; it is compared with String.equals, so case and whitespace
     * matter.
     */
    private String videoCode;
    //状态
    private String status;

    /**
     * This field and the URL fields below are independent strings; setting one never updates
     * another, so the caller must keep them consistent.
     */
    private String videoUrl;

    private String q2httpUrl;

    private String q2httpUrlN;

    private String websocketUrl;

    private String websocketUrlN;

    private String epid;

    private String bfix;

    //备注
    private String remarks;

    /**
     * Returns 0 when setId was never called, because the int field has no other default.
     */
    public int getId() {
        return this.id;
    }

    public String getVideoIp() {
        return this.videoIp;
    }

    public String getVideoPort() {
        return this.videoPort;
    }

    public String getVideoType() {
        return this.videoType;
    }

    public String getVideoUser() {
        return this.videoUser;
    }

    public String getVideoPassword() {
        return this.videoPassword;
    }

    public String getVideoCode() {
        return this.videoCode;
    }

    public String getStatus() {
        return this.status;
    }

    public String getVideoUrl() {
        return this.videoUrl;
    }

    public String getQ2httpUrl() {
        return this.q2httpUrl;
    }

    public String getQ2httpUrlN() {
        return this.q2httpUrlN;
    }

    public String getWebsocketUrl() {
        return this.websocketUrl;
    }

    public String getWebsocketUrlN() {
        return this.websocketUrlN;
    }

    public String getEpid() {
        return this.epid;
    }

    public String getBfix() {
        return this.bfix;
    }

    public String getRemarks() {
        return this.remarks;
    }

    /**
     * Accepts any int, including 0 and negatives; 0 cannot be told apart from an id that was never
     * set.
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * Like every String setter in this class, stores the reference as passed, null included, with
     * no trimming or validation.
     */
    public void setVideoIp(String videoIp) {
        this.videoIp = videoIp;
    }

    public void setVideoPort(String videoPort) {
        this.videoPort = videoPort;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public void setVideoUser(String videoUser) {
        this.videoUser = videoUser;
    }

    public void setVideoPassword(String videoPassword) {
        this.videoPassword = videoPassword;
    }

    public void setVideoCode(String videoCode) {
        this.videoCode = videoCode;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Any string is accepted; no URL parsing or checking happens here.
     */
    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setQ2httpUrl(String q2httpUrl) {
        this.q2httpUrl = q2httpUrl;
    }

    public void setQ2httpUrlN(String q2httpUrlN) {
        this.q2httpUrlN = q2httpUrlN;
    }

    public void setWebsocketUrl(String websocketUrl) {
        this.websocketUrl = websocketUrl;
    }

    public void setWebsocketUrlN(String websocketUrlN) {
        this.websocketUrlN = websocketUrlN;
    }

    public void setEpid(String epid) {
        this.epid = epid;
    }

    public void setBfix(String bfix) {
        this.bfix = bfix;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /**
     * Compares id by value, then each String field in declaration order with a null-safe check,
     * and returns false at the first difference; two nulls count as equal, but null and an empty
     * string do not.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof VideoConfigVo)) return false;
        final VideoConfigVo other = (VideoConfigVo) o;
        // Calling canEqual on the other object means a plain TablePage never equals a
        // VideoConfigVo: for TablePage.equals(vc), vc.canEqual(page) is false. This check also
        // rejects any subclass that narrows canEqual further.
        if (!other.canEqual(this)) return false;
        // super.equals is never called, so two objects that differ only in page or limit still
        // compare equal.
        if (this.getId() != other.getId()) return false;
        final Object this$videoIp = this.getVideoIp();
        final Object other$videoIp = other.getVideoIp();
        if (this$videoIp == null ? other$videoIp != null : !this$videoIp.equals(other$videoIp)) return false;
        final Object this$videoPort = this.getVideoPort();
        final Object other$videoPort = other.getVideoPort();
        if (this$videoPort == null ? other$videoPort != null : !this$videoPort.equals(other$videoPort)) return false;
        final Object this$videoType = this.getVideoType();
        final Object other$videoType = other.getVideoType();
        if (this$videoType == null ? other$videoType != null : !this$videoType.equals(other$videoType)) return false;
        final Object this$videoUser = this.getVideoUser();
        final Object other$videoUser = other.getVideoUser();
        if (this$videoUser == null ? other$videoUser != null : !this$videoUser.equals(other$videoUser)) return false;
        final Object this$videoPassword = this.getVideoPassword();
        final Object other$videoPassword = other.getVideoPassword();
        if (this$videoPassword == null ? other$videoPassword != null : !this$videoPassword.equals(other$videoPassword))
            return false;
        final Object this$videoCode = this.getVideoCode();
        final Object other$videoCode = other.getVideoCode();
        if (this$videoCode == null ? other$videoCode != null : !this$videoCode.equals(other$videoCode)) return false;
        final Object this$status = this.getStatus();
        final Object other$status = other.getStatus();
        if (this$status == null ? other$status != null : !this$status.equals(other$status)) return false;
        final Object this$videoUrl = this.getVideoUrl();
        final Object other$videoUrl = other.getVideoUrl();
        if (this$videoUrl == null ? other$videoUrl != null : !this$videoUrl.equals(other$videoUrl)) return false;
        final Object this$q2httpUrl = this.getQ2httpUrl();
        final Object other$q2httpUrl = other.getQ2httpUrl();
        if (this$q2httpUrl == null ? other$q2httpUrl != null : !this$q2httpUrl.equals(other$q2httpUrl)) return false;
        final Object this$q2httpUrlN = this.getQ2httpUrlN();
        final Object other$q2httpUrlN = other.getQ2httpUrlN();
        if (this$q2httpUrlN == null ? other$q2httpUrlN != null : !this$q2httpUrlN.equals(other$q2httpUrlN))
            return false;
        final Object this$websocketUrl = this.getWebsocketUrl();
        final Object other$websocketUrl = other.getWebsocketUrl();
        if (this$websocketUrl == null ? other$websocketUrl != null : !this$websocketUrl.equals(other$websocketUrl))
            return false;
        final Object this$websocketUrlN = this.getWebsocketUrlN();
        final Object other$websocketUrlN = other.getWebsocketUrlN();
        if (this$websocketUrlN == null ? other$websocketUrlN != null : !this$websocketUrlN.equals(other$websocketUrlN))
            return false;
        final Object this$epid = this.getEpid();
        final Object other$epid = other.getEpid();
        if (this$epid == null ? other$epid != null : !this$epid.equals(other$epid)) return false;
        final Object this$bfix = this.getBfix();
        final Object other$bfix = other.getBfix();
        if (this$bfix == null ? other$bfix != null : !this$bfix.equals(other$bfix)) return false;
        final Object this$remarks = this.getRemarks();
        final Object other$remarks = other.getRemarks();
        if (this$remarks == null ? other$remarks != null : !this$remarks.equals(other$remarks)) return false;
        return true;
    }

    /**
     * Narrows TablePage's check to this type, which lets both TablePage.equals and this equals
     * refuse comparisons that mix the two classes.
     */
    @Override
    protected boolean canEqual(final Object other) {
        return other instanceof VideoConfigVo;
    }

    /**
     * Starts at 1, multiplies by 59 and adds id, then for each String field multiplies by 59 and
     * adds its hash, or 43 for null, in the same order as equals. With id 0 and all fields null,
     * the first steps give 1*59+0=59 and then 59*59+43=3524. Int overflow wraps silently. Page and
     * limit are left out to match equals, so equal objects always hash alike.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.getId();
        final Object $videoIp = this.getVideoIp();
        result = result * PRIME + ($videoIp == null ? 43 : $videoIp.hashCode());
        final Object $videoPort = this.getVideoPort();
        result = result * PRIME + ($videoPort == null ? 43 : $videoPort.hashCode());
        final Object $videoType = this.getVideoType();
        result = result * PRIME + ($videoType == null ? 43 : $videoType.hashCode());
        final Object $videoUser = this.getVideoUser();
        result = result * PRIME + ($videoUser == null ? 43 : $videoUser.hashCode());
        final Object $videoPassword = this.getVideoPassword();
        result = result * PRIME + ($videoPassword == null ? 43 : $videoPassword.hashCode());
        final Object $videoCode = this.getVideoCode();
        result = result * PRIME + ($videoCode == null ? 43 : $videoCode.hashCode());
        final Object $status = this.getStatus();
        result = result * PRIME + ($status == null ? 43 : $status.hashCode());
        final Object $videoUrl = this.getVideoUrl();
        result = result * PRIME + ($videoUrl == null ? 43 : $videoUrl.hashCode());
        final Object $q2httpUrl = this.getQ2httpUrl();
        result = result * PRIME + ($q2httpUrl == null ? 43 : $q2httpUrl.hashCode());
        final Object $q2httpUrlN = this.getQ2httpUrlN();
        result = result * PRIME + ($q2httpUrlN == null ? 43 : $q2httpUrlN.hashCode());
        final Object $websocketUrl = this.getWebsocketUrl();
        result = result * PRIME + ($websocketUrl == null ? 43 : $websocketUrl.hashCode());
        final Object $websocketUrlN = this.getWebsocketUrlN();
        result = result * PRIME + ($websocketUrlN == null ? 43 : $websocketUrlN.hashCode());
        final Object $epid = this.getEpid();
        result = result * PRIME + ($epid == null ? 43 : $epid.hashCode());
        final Object $bfix = this.getBfix();
        result = result * PRIME + ($bfix == null ? 43 : $bfix.hashCode());
        final Object $remarks = this.getRemarks();
        result = result * PRIME + ($remarks == null ? 43 : $remarks.hashCode());
        return result;
    }

    /**
     * Lists the sixteen own fields in declaration order, with null values printed as null; page
     * and limit do not appear.
     */
    @Override
    public String toString() {
        return "VideoConfigVo(id=" + this.getId() + ", videoIp=" + this.getVideoIp() + ", videoPort=" + this.getVideoPort() + ", videoType=" + this.getVideoType() + ", videoUser=" + this.getVideoUser() + ", videoPassword=" + this.getVideoPassword() + ", videoCode=" + this.getVideoCode() + ", status=" + this.getStatus() + ", videoUrl=" + this.getVideoUrl() + ", q2httpUrl=" + this.getQ2httpUrl() + ", q2httpUrlN=" + this.getQ2httpUrlN() + ", websocketUrl=" + this.getWebsocketUrl() + ", websocketUrlN=" + this.getWebsocketUrlN() + ", epid=" + this.getEpid() + ", bfix=" + this.getBfix() + ", remarks=" + this.getRemarks() + ")";
    }
}
