#!/usr/bin/env bash
# Starts or stops the backend stand-in (BackendServer.java) as its own process.
# start: makes a self-signed certificate for the app's hosts (target/backend), then runs the server.
set -euo pipefail
cd "$(dirname "$0")/../.."
dir=target/backend
pidfile=$dir/server.pid
stop() { if [ -f "$pidfile" ]; then kill "$(cat "$pidfile")" 2>/dev/null || true; rm -f "$pidfile"; fi; }
case "${1:-}" in
  start)
    mkdir -p "$dir"
    if [ ! -f "$dir/truststore.p12" ]; then
      san=$(awk '!/^#/ && NF { for (i = 2; i <= NF; i++) printf "dns:%s,", $i }' stubs/backend/hosts)
      keytool -genkeypair -alias backend -keyalg RSA -keysize 2048 -validity 3650 -dname CN=backend.example \
        -ext "SAN=${san%,}" -keystore "$dir/server.p12" -storetype PKCS12 -storepass changeit -keypass changeit >/dev/null
      keytool -exportcert -alias backend -keystore "$dir/server.p12" -storepass changeit -file "$dir/server.cer" >/dev/null
      keytool -importcert -noprompt -alias backend -file "$dir/server.cer" -keystore "$dir/truststore.p12" \
        -storetype PKCS12 -storepass changeit >/dev/null
    fi
    stop
    java stubs/backend/BackendServer.java stubs/backend/settings.properties "$dir/server.p12" changeit > "$dir/server.log" 2>&1 &
    echo $! > "$pidfile"
    for _ in $(seq 1 60); do
      grep -q listening "$dir/server.log" 2>/dev/null && exit 0
      sleep 0.5
    done
    cat "$dir/server.log"; exit 1 ;;
  stop) stop ;;
  *) echo "usage: $0 start|stop"; exit 2 ;;
esac
