#!/bin/bash
# Builds the Android resources with Debian's aapt (v1): unpacks the AARs that Maven copied to
# target/aar-files, puts their classes into target/classes, compiles their res/ together with the
# app's own, writes R.java for the app and every library package, the resources .ap_ and the
# Robolectric test_config.properties.
# Usage: aapt.sh <target dir> <src/main dir> <framework-res.apk>
set -euo pipefail
T="$1"; MAIN="$2"; FW="$3"
AARS="$T/aars"
rm -rf "$AARS" "$T/generated-sources/r"
mkdir -p "$AARS" "$T/classes" "$T/generated-sources/r" "$T/robolectric-config/com/android/tools"

RES_ARGS=()
PKGS=()
for f in "$T"/aar-files/*.aar; do
  d="$AARS/$(basename "$f" .aar)"
  mkdir -p "$d"
  unzip -q -o "$f" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -q -o "$d/classes.jar" -d "$T/classes"; fi
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$T/classes"; done
  if [ -d "$d/res" ]; then
    # aapt v1 knows API 29 at most: drop resource folders for API 30 and later.
    find "$d/res" -maxdepth 1 -type d -regex '.*-v3[0-9].*' -exec rm -rf {} +
    # Rewrite AAPT2-era syntax that aapt v1 does not read (the meaning stays the same).
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
      -e 's#<dimen name="([^"]*)">([0-9.]+)</dimen>#<item type="dimen" format="float" name="\1">\2</item>#g' \
      -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item type="dimen" format="fraction" name="\1">\2</item>#g' {} +
    find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    RES_ARGS+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ]; then
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done

MANIFEST="$MAIN/AndroidManifest.xml"
APP_ARGS=()
[ -d "$MAIN/res" ] && APP_ARGS+=(-S "$MAIN/res")
ASSETS_ARGS=()
[ -d "$MAIN/assets" ] && ASSETS_ARGS+=(-A "$MAIN/assets")

aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" -I "$FW" \
  "${APP_ARGS[@]}" "${RES_ARGS[@]}" "${ASSETS_ARGS[@]}" \
  -J "$T/generated-sources/r" --custom-package com.ixdalix.footballife \
  --extra-packages "$(IFS=:; echo "${PKGS[*]}")" \
  -F "$T/resources.ap_"

cat > "$T/robolectric-config/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$MANIFEST
android_merged_assets=$MAIN/assets
android_custom_package=com.ixdalix.footballife
PROPS
