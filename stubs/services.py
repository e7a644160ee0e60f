#!/usr/bin/env python3
# Stand-in for three sibling services of this system that the Feign client library calls
# and that are not rebuilt here: the decision service (team change counts and pages), the
# proteam service (which commands cameras) and the file service (upload and download).
# Usage: python3 stubs/services.py decision [--port 18092] [--data stubs/data/team_changes.json]
#        python3 stubs/services.py proteam  [--port 18093] [--data stubs/data/devices.json] [--dir /tmp/securitycontrol-pictures]
#        python3 stubs/services.py file     [--port 18094] [--dir /tmp/securitycontrol-files]
# Answers are {"code": 200, "msg": null, "data": ...}; every path takes GET or POST.
import argparse
import json
import mimetypes
import os
import uuid
from datetime import datetime
from email import policy
from email.parser import BytesParser
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
DEFAULTS = {"decision": (18092, "stubs/data/team_changes.json", None),
            "proteam": (18093, "stubs/data/devices.json", "/tmp/securitycontrol-pictures"),
            "file": (18094, None, "/tmp/securitycontrol-files")}
ARGS = None


class Fail(Exception):
    pass


def load_data():
    with open(ARGS.data, encoding="utf-8") as f:
        return json.load(f)


# ---- decision role ----
def team_num(req):
    day = req["query"].get("dateTime", "")
    rows = [r for r in load_data() if r.get("date") == day]
    count = lambda kind: len({r.get("teamName") for r in rows if r.get("changeType") == kind})
    return {"workTypeNum": count(1), "workGxNum": count(2)}


def query_by_page(req):
    q = req["query"]
    rows = load_data()
    if q.get("startDate"):
        rows = [r for r in rows if r.get("date") == q["startDate"]]
    if q.get("changeType") not in (None, ""):
        rows = [r for r in rows if str(r.get("changeType")) == str(q["changeType"])]
    for key in ("buildUnit", "bidName"):
        if q.get(key):
            rows = [r for r in rows if q[key] in (r.get(key) or "")]
    num, size = max(int(q.get("pageNum") or 1), 1), max(int(q.get("pageSize") or 10), 1)
    return {"total": len(rows), "rows": rows[(num - 1) * size:num * size], "code": 200, "msg": "查询成功"}


# ---- proteam role ----
def cameras():
    return load_data().get("qx", {})


def sync_devices(req):
    cams = cameras()
    return {"source": req["source"], "count": len(cams), "devices": list(cams)}


def pictures():
    stamp = datetime.now().strftime("%Y%m%d%H%M%S")
    return [f"{cam}_{stamp}.jpg" for cam, state in cameras().items() if state == "1"]


def catch_picture(req):
    return {"source": req["source"], "pictures": pictures()}


def download_pic(req):
    os.makedirs(ARGS.dir, exist_ok=True)
    files = []
    for name in pictures():
        path = os.path.abspath(os.path.join(ARGS.dir, name))
        with open(path, "w", encoding="utf-8") as f:
            f.write(name)
        files.append(path)
    return {"source": req["source"], "files": files}


# ---- file role ----
def upload(req):
    head = f"Content-Type: {req['headers'].get('Content-Type', '')}\r\n\r\n".encode("latin-1")
    msg = BytesParser(policy=policy.HTTP).parsebytes(head + req["body"])
    parts = msg.iter_parts() if msg.is_multipart() else []
    part = next((p for p in parts if p.get_param("name", header="content-disposition") == "file"), None)
    if part is None:
        raise Fail("没有上传文件")
    name = part.get_filename() or "file"
    try:  # raw UTF-8 names arrive as surrogate escapes
        name = name.encode("utf-8", "surrogateescape").decode("utf-8")
    except UnicodeError:
        pass
    stored = uuid.uuid4().hex + os.path.splitext(os.path.basename(name))[1]
    os.makedirs(ARGS.dir, exist_ok=True)
    with open(os.path.join(ARGS.dir, stored), "wb") as f:
        f.write(part.get_payload(decode=True) or b"")
    return {"name": name, "url": f"http://localhost:{ARGS.port}/files/{stored}"}


ROUTES = {"decision": {"/jjPlan/getTeamNum": team_num, "/jjPlan/queryByPage": query_by_page},
          "proteam": {"/tEquipment/asyncDeviceList": sync_devices, "/tEquipment/catchPicture": catch_picture,
                      "/tEquipment/downloadPic": download_pic},
          "file": {"/upload": upload}}


class Handler(BaseHTTPRequestHandler):
    def send(self, status, data, ctype="application/json;charset=UTF-8"):
        self.send_response(status)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def reply(self, code, msg, data, status=200):
        body = {"code": code, "msg": msg, "data": data}
        self.send(status, json.dumps(body, ensure_ascii=False).encode("utf-8"))

    def handle_any(self):
        url = urlsplit(self.path)
        length = int(self.headers.get("Content-Length") or 0)
        body = self.rfile.read(length) if length else b""
        if ARGS.role == "file" and url.path.startswith("/files/"):
            path = os.path.join(ARGS.dir, os.path.basename(url.path))
            if os.path.isfile(path):
                with open(path, "rb") as f:
                    return self.send(200, f.read(), mimetypes.guess_type(path)[0] or "application/octet-stream")
        route = ROUTES[ARGS.role].get(url.path)
        if route is None:
            return self.reply(404, "not found", None, 404)
        req = {"body": body, "headers": self.headers, "source": self.headers.get("from-source"),
               "query": {k: v[0] for k, v in parse_qs(url.query).items()}}
        try:
            self.reply(200, None, route(req))
        except (Fail, ValueError, OSError) as e:
            self.reply(500, str(e), None)

    do_GET = do_POST = handle_any


def main():
    global ARGS
    p = argparse.ArgumentParser(description="Stand-in for the decision, proteam and file services")
    p.add_argument("role", choices=sorted(DEFAULTS))
    p.add_argument("--port", type=int)
    p.add_argument("--data")
    p.add_argument("--dir")
    ARGS = p.parse_args()
    port, data, folder = DEFAULTS[ARGS.role]
    ARGS.port = ARGS.port or port
    ARGS.data = os.path.join(ROOT, ARGS.data or data or "")  # absolute paths are kept as given
    ARGS.dir = os.path.abspath(ARGS.dir or folder or ".")
    server = ThreadingHTTPServer(("127.0.0.1", ARGS.port), Handler)
    print(f"{ARGS.role} stand-in on port {ARGS.port}", flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
