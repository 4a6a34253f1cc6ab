#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar, puts their classes on the class paths
# and makes R and target/resources.ap_ with aapt. Called by the pom; $1 is framework-res.apk.
set -eu
cd "$(dirname "$0")/target"
res=()
for aar in aar/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    # androidx.test comes with Robolectric and belongs to the tests alone.
    case $aar in aar/androidx.test.*) out=test-classes ;; *) out=classes ;; esac
    mkdir -p "$out"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d "$out"; fi
    done
    if [ -d "$dir/res" ] && [ $out = classes ]; then res+=(-S "$dir/res"); fi
done
mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -I "$1" \
    -S ../src/main/res "${res[@]}" -A ../src/main/assets \
    --extra-packages android.support.v7.appcompat:android.support.v7.recyclerview:android.support.compat:android.support.coordinatorlayout:com.google.android.gms \
    -J generated-sources/r -F resources.ap_
