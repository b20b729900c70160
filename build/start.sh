#!/usr/bin/env bash
# Starts the program in its host: Robolectric launches the manifest's launcher activity, with the
# backend stand-in (stubs/backend) running, follows the activities that the app starts and prints
# each screen's text (src/test/java/com/peltefen/chatanimesfans/IniciarApp.kt).
set -euo pipefail
cd "$(dirname "$0")/.."
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -qq && apt-get install -y -qq aapt android-framework-res
fi
mvn -B -q install -DskipTests 2>&1 | sed 's/\x1b\[[0-9;]*m//g'
mvn -B -q surefire:test -pl app -Dtest=IniciarApp -Dsurefire.failIfNoSpecifiedTests=false 2>&1 | sed 's/\x1b\[[0-9;]*m//g' | grep -E '^===|^  ' || true
