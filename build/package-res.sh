#!/bin/sh
# Packages src/main/res, the manifest and the assets with aapt into $1/phonejh.ap_ for Robolectric,
# with every resource pinned to the id that R.java gives it.
set -e
out=$1
rm -rf "$out/res"
mkdir -p "$out"
cp -r src/main/res "$out/res"
python3 build/gen_public_xml.py src/main/java/com/mividor/phonejh/R.java "$out/res"
aapt package -f -M src/main/AndroidManifest.xml -S "$out/res" -A src/main/assets \
	-I /usr/share/android-framework-res/framework-res.apk -F "$out/phonejh.ap_"
