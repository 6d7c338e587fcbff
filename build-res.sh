#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aar (and target/test-aar), puts their classes on the
# class paths and runs Debian's aapt over the app's, the stubs' and the libraries' resources: it writes
# R.java for the app and each library, and target/resources.ap_ for Robolectric.
set -euo pipefail
cd "$(dirname "$0")"
T=target
rm -rf "$T/aar-x" "$T/generated-sources/r"
mkdir -p "$T/aar-x" "$T/classes" "$T/test-classes" "$T/generated-sources/r"
res=() pkgs=()
unpack() { # $1 aar, $2 classes dir
    local d="$T/aar-x/$(basename "$1" .aar)"
    mkdir -p "$d" && unzip -qo "$1" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$2"
    if [ -d "$d/res" ]; then
        [ -f "$d/res/values/values.xml" ] && sed -i 's#<id name="\([^"]*\)"/>#<item type="id" name="\1"/>#g' "$d/res/values/values.xml"
        res+=(-S "$d/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
    fi
}
for a in "$T"/aar/*.aar; do unpack "$a" "$T/classes"; done
for a in "$T"/test-aar/*.aar; do [ -e "$a" ] && unpack "$a" "$T/test-classes"; done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -S stubs/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" \
    --extra-packages "$extra" -F "$T/resources.ap_"
