#!/usr/bin/env bash
# Builds and runs every test: starts the backend stand-in, runs Maven, stops the stand-in.
cd "$(dirname "$0")/.."
bash stubs/backend/backend.sh start || exit 1
mvn -B test "$@"
rc=$?
bash stubs/backend/backend.sh stop
exit $rc
