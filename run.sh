#!/usr/bin/env bash
# ./run.sh test  builds the app and runs its tests under Robolectric.
# ./run.sh start runs the home screen (NewHomeUi) under Robolectric and prints what it shows.
# Both install the build's Debian packages when missing, map the catalogue's host names to this
# machine and run the catalogue API's stand-in (stubs/server) on port 80 while they work.
set -e
cd "$(dirname "$0")"
missing=""
for p in aapt android-framework-res unzip; do dpkg -s $p >/dev/null 2>&1 || missing="$missing $p"; done
[ -z "$missing" ] || { apt-get update -qq && apt-get install -y -qq $missing; }
grep -q " catalog.example" /etc/hosts || echo "127.0.0.1 catalog.example server2.catalog.example streamhub.example server2.streamhub.example" >> /etc/hosts

java stubs/server/CatalogServer.java stubs/server/data > /tmp/catalog-server.log 2>&1 &
server=$!
trap 'kill $server 2>/dev/null' EXIT
for i in $(seq 60); do
    (exec 3<>/dev/tcp/127.0.0.1/80) 2>/dev/null && break
    kill -0 $server 2>/dev/null || { cat /tmp/catalog-server.log; exit 1; }
    sleep 0.5
done

case "$1" in
    start) mvn -B -q test -Dtest=HomeLauncher -Dsurefire.failIfNoSpecifiedTests=false ;;
    *) mvn -B test ;;
esac
