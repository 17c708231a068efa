#!/bin/bash
# Puts the classes of each AAR (classes.jar and libs/*.jar) onto the class path: main AARs into
# target/classes, test AARs into target/test-classes. Their res/ and manifests go to target/aarx for aapt.
set -e
cd "$(dirname "$0")/.."
T=${1:-$PWD/target}
unpack() { # aar-dir classes-dir
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    d=$T/aarx/$(basename "$aar" .aar)
    [ -f "$d/.done" ] && [ -d "$2" ] && continue
    rm -rf "$d"; mkdir -p "$d" "$2"
    unzip -q -o -d "$d" "$aar"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o -d "$2" "$jar" -x 'META-INF/*'
    done
    case "$aar" in *arouter-api*) python3 build/jetify.py $(grep -rl 'android/support' "$2/com/alibaba/android/arouter");; esac
    touch "$d/.done"
  done
}
unpack $T/aar-files $T/classes
unpack $T/aar-test-files $T/test-classes
