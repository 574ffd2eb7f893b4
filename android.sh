#!/usr/bin/env bash
# Build step (pom.xml, generate-sources): unpacks the AARs that copy-dependencies left in target/aar,
# puts their classes into target/classes and builds R and the resource table with Debian's aapt.
# It also makes the key that the backend stand-in serves HTTPS with and the tests trust.
set -e
cd "$(dirname "$0")"
mkdir -p target/classes target/generated-sources/r
res=()
packages=()
for aar in target/aar/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir"
    unzip -q "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
        unzip -q -o "$dir/classes.jar" -d target/classes
    fi
    if [ -d "$dir/res" ]; then
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
    fi
done
aapt package -f -m --auto-add-overlay -J target/generated-sources/r -M src/main/AndroidManifest.xml \
    -S src/main/res "${res[@]}" -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -F target/resources.ap_
[ -f target/backend.p12 ] || keytool -genkeypair -alias localhost -keyalg RSA -dname CN=localhost -ext san=dns:localhost -validity 3650 \
    -storetype PKCS12 -keystore target/backend.p12 -storepass backend -keypass backend
