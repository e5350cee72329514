#!/usr/bin/env bash
# Starts the game's server stand-in on 127.0.0.1 (port: first argument, default 8080). Needs only the JDK.
# Console commands are read from standard input.
set -euo pipefail
cd "$(dirname "$0")/../.."
mkdir -p target/server
javac -encoding UTF-8 -d target/server $(find stubs/server/java -name '*.java')
exec java -cp target/server com.pridavio.wawaji.server.GameServer "${1:-8080}"
