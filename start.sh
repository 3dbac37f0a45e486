#!/usr/bin/env bash
# Starts the reddit stand-in (stubs/server) on loopback, points the app at it through its
# base-address settings, and runs the app from its manifest in Robolectric (StartApp): it prints
# the rows of the first page and writes the main screen to target/screen.png.
set -euo pipefail
cd "$(dirname "$0")"
port=${PORT:-8089}
mvn -q -B test-compile
java -cp target/test-classes stubserver.RedditStubServer "$port" &
server=$!
trap 'kill $server' EXIT
mvn -q -B test -Dtest=StartApp -Dreddit.base.url="http://127.0.0.1:$port" -Dgfycat.base.url="http://127.0.0.1:$port/cajax/get/"
