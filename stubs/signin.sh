#!/usr/bin/env bash
# Stand-in for the sign-in service, which is not rebuilt here: it fetches the login user
# from this service, stores it in Redis under login_tokens:<token> and prints the token.
# Usage: TOKEN=$(bash stubs/signin.sh <login> [base-url, default http://localhost:18081])
#        curl -H "Authorization: Bearer $TOKEN" http://localhost:18081/...
# Needs curl, python3 and redis-cli (Redis at redis-cli's default localhost:6379; REDISCLI_AUTH for a password).
set -euo pipefail

login="${1:?usage: signin.sh <login> [base-url]}"
base="${2:-http://localhost:18081}"

answer=$(curl -sS -H "from-source: inner" "$base/sys/userManage/info/$login")

# prints the compact "data" JSON, or the msg on stderr with exit 1 when code is not 200
user=$(printf '%s' "$answer" | python3 -c '
import json, sys
try:
    r = json.load(sys.stdin)
except ValueError:
    sys.exit("answer is not JSON")
if not isinstance(r, dict) or r.get("code") != 200:
    sys.exit(str(r.get("msg") if isinstance(r, dict) else r))
print(json.dumps(r.get("data"), ensure_ascii=False, separators=(",", ":")))
')

token=$(python3 -c 'import uuid; print(uuid.uuid4().hex)')
reply=$(printf '%s' "$user" | redis-cli -x SET "login_tokens:$token")
if [ "$reply" != "OK" ]; then echo "redis-cli SET failed: $reply" >&2; exit 1; fi
printf '%s\n' "$token"
