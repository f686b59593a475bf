#!/usr/bin/env bash
# Starts the app under Robolectric and prints each screen as text.
#   bash tools/start.sh [--link URL] [--png DIR] [--data FILE] [--grant PERMISSION,...] [STEP ...]
# STEP: click:<text or test tag> | type:<text or test tag>=<value> | back | wait | js:<interface>.<method>(<args>)
#       | screenshot | link:<url> | permission:grant | permission:deny
set -euo pipefail
cd "$(dirname "$0")/.."
link=""; png=""; data=""; grant=""; steps=()
while [ $# -gt 0 ]; do
  case "$1" in
    --link) link=$2; shift 2;;
    --png) png=$(realpath -m "$2"); shift 2;;
    --data) data=$(realpath -m "$2"); shift 2;;
    --grant) grant=$2; shift 2;;
    *) steps+=("$1"); shift;;
  esac
done
joined=$(printf '%s;;' "${steps[@]+"${steps[@]}"}")
mvn -B -q test -Dtest=StartDriver -Dsurefire.failIfNoSpecifiedTests=false \
  "-Ddriver.link=$link" "-Ddriver.png=$png" "-Ddriver.data=$data" "-Ddriver.grant=$grant" "-Ddriver.steps=$joined" 2>&1 \
  | grep -v '^\[INFO\]\|^WARNING: \|^SLF4J'
