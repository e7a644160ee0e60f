/*
 * Decrypts Base64 ciphertext from the front end with AES in CBC mode under a fixed key and IV
 * agreed with the front end, and returns the plaintext as UTF-8.
 */
package com.garteRex.common.core.utils.aes;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 前端参数解密: AES-128-CBC, PKCS5/PKCS7 填充, 密文 Base64
 */
public class Aes
{
    /** 与前端约定的密钥(16字节) */
    private static final String KEY = "garteRexVsc2024!";

    /** 与前端约定的偏移量(16字节) */
    private static final String IV = "vscSystemIv12345";

    public static String aesDecrypt(String encrypt) throws Exception
    {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8)));
        // The MIME decoder accepts line breaks inside the Base64 text. A wrong key or damaged
        // ciphertext makes doFinal throw, which leaves through the method's throws Exception.
        byte[] plain = cipher.doFinal(Base64.getMimeDecoder().decode(encrypt));
        return new String(plain, StandardCharsets.UTF_8);
    }
}
