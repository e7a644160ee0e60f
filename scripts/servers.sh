#!/usr/bin/env bash
# Installs from Debian's packages and starts what the service needs on this machine: MariaDB
# (database securitycontrol, user vsc), Redis on 6379 and ffmpeg; then (re)loads the schema and
# seed rows, which empties the tables.
set -euo pipefail
cd "$(dirname "$0")/.."
SUDO=""
[ "$(id -u)" -ne 0 ] && SUDO=sudo
need=()
command -v mariadbd >/dev/null || need+=(mariadb-server)
command -v redis-server >/dev/null || need+=(redis-server)
command -v ffmpeg >/dev/null || need+=(ffmpeg)
command -v python3 >/dev/null || need+=(python3)
if [ ${#need[@]} -gt 0 ]; then
  $SUDO apt-get update -qq
  $SUDO env DEBIAN_FRONTEND=noninteractive apt-get install -y -qq "${need[@]}" >/dev/null
fi
mariadb-admin ping >/dev/null 2>&1 || $SUDO service mariadb start >/dev/null
redis-cli ping >/dev/null 2>&1 || redis-server --daemonize yes --dir "${TMPDIR:-/tmp}" >/dev/null
for _ in $(seq 30); do
  mariadb-admin ping >/dev/null 2>&1 && redis-cli ping >/dev/null 2>&1 && break
  sleep 1
done
$SUDO mariadb <<'SQL'
CREATE DATABASE IF NOT EXISTS securitycontrol DEFAULT CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS 'vsc'@'localhost' IDENTIFIED BY 'vsc_pass';
CREATE USER IF NOT EXISTS 'vsc'@'127.0.0.1' IDENTIFIED BY 'vsc_pass';
GRANT ALL PRIVILEGES ON securitycontrol.* TO 'vsc'@'localhost';
GRANT ALL PRIVILEGES ON securitycontrol.* TO 'vsc'@'127.0.0.1';
SQL
mariadb -uvsc -pvsc_pass securitycontrol < 001_system/src/main/resources/sql/securitycontrol.sql
# the stand-ins of stubs/, each started unless its port already answers
standin() {
  local port=$1; shift
  (exec 3<>"/dev/tcp/127.0.0.1/$port") 2>/dev/null && return
  nohup python3 "$@" --port "$port" >"${TMPDIR:-/tmp}/standin-$port.log" 2>&1 &
  for _ in $(seq 20); do (exec 3<>"/dev/tcp/127.0.0.1/$port") 2>/dev/null && return; sleep 0.5; done
}
standin 18090 stubs/video_platform.py
standin 18092 stubs/services.py decision
standin 18093 stubs/services.py proteam
standin 18094 stubs/services.py file
echo "MariaDB, Redis, ffmpeg and the stand-ins are ready"
