#!/usr/bin/env bash
# Starts every stand-in in stubs/ in the background, each logging to stubs/logs/<name>.log.
# Run from the repository root: bash stubs/start.sh   (stop them with: bash stubs/start.sh stop)
set -eu
cd "$(dirname "$0")"
mkdir -p logs
if [ "${1:-}" = stop ]; then
  [ -f logs/pids ] && xargs -r kill < logs/pids 2>/dev/null || true
  rm -f logs/pids
  exit 0
fi
: > logs/pids
start() { # start NAME COMMAND...
  local name=$1; shift
  nohup "$@" > "logs/$name.log" 2>&1 &
  echo $! >> logs/pids
  echo "started $name (pid $!)"
}
# one line per stand-in:
# score-calculation component stand-in on TCP 9123 (fastjson from the local Maven repository)
fastjson="$HOME/.m2/repository/com/alibaba/fastjson/1.2.83/fastjson-1.2.83.jar"
[ -f "$fastjson" ] || mvn -B -q dependency:get -Dartifact=com.alibaba:fastjson:1.2.83
start calculation java -cp "$fastjson" calculation/ScoreCalculation.java
# domestic and international SMS gateway stand-in on 9180
start sms-gateway java sms/SmsGateway.java 9180
# GreenMail standalone (SMTP 3025, IMAP 3143, account mailuser / YOUR_MAIL_PASSWORD, mailuser@localhost); the jar is fetched from Maven Central, not committed
[ -f greenmail/greenmail-standalone-1.6.15.jar ] || mvn -B -q dependency:copy -Dartifact=com.icegreen:greenmail-standalone:1.6.15 -DoutputDirectory=greenmail
start greenmail java -Dgreenmail.setup.test.smtp -Dgreenmail.setup.test.imap -Dgreenmail.users=mailuser:YOUR_MAIL_PASSWORD@localhost -jar greenmail/greenmail-standalone-1.6.15.jar
# RushMail remote sender stand-in on 8025 (RushMailRemoteUrl http://127.0.0.1:8025/), relays to the SMTP stand-in
start rushmail java -cp greenmail/greenmail-standalone-1.6.15.jar rushmail/RushMailStub.java 8025 127.0.0.1 3025
