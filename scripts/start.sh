#!/usr/bin/env bash
# Starts the app: the backend stand-in, then the LAUNCHER activity under Robolectric (AppLauncher),
# which prints the screen's views and saves target/screenshots/launcher.png.
cd "$(dirname "$0")/.."
bash stubs/backend/backend.sh start || exit 1
mvn -q -B test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false
rc=$?
bash stubs/backend/backend.sh stop
exit $rc
