#!/bin/bash
# Unpacks the AARs that Maven copied into target/aar (main: the app's, test: all) and runs Debian's
# aapt once: R for the app and for each AAR package, and target/resources.ap_ for Robolectric.
set -e
T=target
rm -rf $T/aar-x $T/aar-classes $T/aar-test-classes $T/generated-sources/r
mkdir -p $T/aar-x $T/aar-classes $T/aar-test-classes $T/generated-sources/r
res=()
packages=()
for aar in $T/aar/test/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$T/aar-x/$name
    unzip -qo "$aar" -d "$dir"
    out=$T/aar-test-classes
    if [ -f "$T/aar/main/$name.aar" ]; then
        out=$T/aar-classes
        [ -d "$dir/res" ] && res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$out" -x 'META-INF/*'
    done
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -F $T/resources.ap_ -A src/main/assets
