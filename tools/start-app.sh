#!/usr/bin/env bash
# Starts the app under Robolectric as a phone would (see src/test/java/device/StartApp.java).
# usage: tools/start-app.sh [STEPS_FILE] [INTENT] [-Dsetting=value...]
#   INTENT: "component=.MainActivity;action=X;extra.key=string:v;extra.n=long:5" (default: the launcher activity)
# Texts of each screen are printed; screenshots go to target/screens/NN.png.
set -euo pipefail
cd "$(dirname "$0")/.."
steps="${1:-}"; [ -n "$steps" ] && steps="$(realpath "$steps")"
intent="${2:-}"; shift $(( $# < 2 ? $# : 2 ))
mvn -B -ntp -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false \
  -Dapp.steps="$steps" -Dapp.intent="$intent" -Dapp.out="$PWD/target/screens" -DtrimStackTrace=false \
  -Dsurefire.useFile=false -DredirectTestOutputToFile=false "$@"
