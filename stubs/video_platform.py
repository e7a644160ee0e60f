#!/usr/bin/env python3
# Stand-in for the QX ball-camera platform and the TY video platform, which report
# camera online states and are not rebuilt here. Device states come from a JSON data file
# ({"qx": {puid: "1"|"0"}, "ty": {devCode: "1"|"0"}}) that is re-read on every request.
# Usage: python3 stubs/video_platform.py [--port 18090] [--data stubs/data/devices.json]
#        [--qx-user admin --qx-pwd qx_pass --qx-epid system --ty-key vsc-ty-key --ty-secret vsc-ty-secret]
# Endpoints: POST /qx/login, /qx/ballStatus, /ty/token, /ty/deviceList; GET /calls, /calls/reset.
import argparse
import json
import os
import secrets
import threading
from collections import Counter
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
LOCK = threading.Lock()
TOKENS = {"qx": set(), "ty": set()}
CALLS = Counter()
ARGS = None


def load_data():
    with open(ARGS.data, encoding="utf-8") as f:
        return json.load(f)


def new_token(kind):
    token = secrets.token_hex(16)
    with LOCK:
        TOKENS[kind].add(token)
    return token


def qx_login(body):
    if (body.get("user"), body.get("pwd"), body.get("epid")) == (ARGS.qx_user, ARGS.qx_pwd, ARGS.qx_epid):
        return {"token": new_token("qx")}
    return {"error": "登录失败"}


def qx_ball_status(body):
    if body.get("token") not in TOKENS["qx"]:
        return []
    states = load_data().get("qx", {})
    return [{"PUID": p, "AllowFlag": "1", "OnlineFlag": states[p]}
            for p in body.get("puids") or [] if p in states]


def ty_token(body):
    if body.get("appKey") == ARGS.ty_key and body.get("appSecret") == ARGS.ty_secret:
        return {"successful": "true", "resultHint": "", "resultValue": {"accessToken": new_token("ty")}}
    return {"successful": "false", "resultHint": "密钥错误", "resultValue": None}


def ty_device_list(body):
    if body.get("accessToken") not in TOKENS["ty"]:
        return {"resultCode": "1", "successful": "false", "resultHint": "令牌无效", "resultValue": []}
    states = load_data().get("ty", {})
    devices = [{"id": c, "devCode": c, "status": states[c]} for c in body.get("devCodes") or [] if c in states]
    return {"resultCode": "0", "successful": "true", "resultHint": "", "resultValue": devices}


ROUTES = {"/qx/login": qx_login, "/qx/ballStatus": qx_ball_status,
          "/ty/token": ty_token, "/ty/deviceList": ty_device_list}


class Handler(BaseHTTPRequestHandler):
    def reply(self, obj, status=200):
        data = json.dumps(obj, ensure_ascii=False).encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", "application/json;charset=UTF-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_GET(self):
        path = self.path.split("?")[0]
        if path == "/calls":
            with LOCK:
                self.reply(dict(CALLS))
        elif path == "/calls/reset":
            with LOCK:
                CALLS.clear()
            self.reply({})
        else:
            self.reply({"error": "not found"}, 404)

    def do_POST(self):
        path = self.path.split("?")[0]
        raw = self.rfile.read(int(self.headers.get("Content-Length") or 0))
        handler = ROUTES.get(path)
        if handler is None:
            return self.reply({"error": "not found"}, 404)
        with LOCK:
            CALLS[path] += 1
        try:
            body = json.loads(raw or b"{}")
        except ValueError:
            body = {}
        self.reply(handler(body if isinstance(body, dict) else {}))


def main():
    global ARGS
    p = argparse.ArgumentParser(description="Stand-in for the QX and TY video platforms")
    p.add_argument("--port", type=int, default=18090)
    p.add_argument("--data", default="stubs/data/devices.json")
    p.add_argument("--qx-user", default="admin")
    p.add_argument("--qx-pwd", default="qx_pass")
    p.add_argument("--qx-epid", default="system")
    p.add_argument("--ty-key", default="vsc-ty-key")
    p.add_argument("--ty-secret", default="vsc-ty-secret")
    ARGS = p.parse_args()
    ARGS.data = os.path.join(ROOT, ARGS.data)  # absolute paths are kept as given
    server = ThreadingHTTPServer(("127.0.0.1", ARGS.port), Handler)
    print(f"video platform stand-in on port {ARGS.port}, data {ARGS.data}", flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
