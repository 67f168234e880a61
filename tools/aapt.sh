#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, puts their classes on the class path and runs Debian's aapt
# over src/main/res plus every AAR's res: it writes R.java for the app, each AAR's package and each
# outside package whose R the code imports, and target/resources.ap_ for Robolectric.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/generated-sources/r"; mkdir -p "$T/aar" "$T/classes" "$T/test-classes" "$T/generated-sources/r"
res_args=(-S src/main/res)
packages=(cn.udesk com.stripe.android tourguide.tourguide)
unpack() {   # $1 aar, $2 where its classes go
  local name d; name=$(basename "$1" .aar); d="$T/aar/$name"
  mkdir -p "$d"; unzip -q -o "$1" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do   # unzip exits 11 for a jar that holds only META-INF
    [ -f "$j" ] && { unzip -qq -o "$j" -x 'META-INF/*' -d "$2" 2>/dev/null || [ $? -eq 11 ]; }
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  fi
}
for a in "$T"/aars/*.aar; do unpack "$a" "$T/classes"; done
for a in "$T"/test-aars/*.aar; do [ -f "$a" ] && unpack "$a" "$T/test-classes"; done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res_args[@]}" "${assets[@]}" \
  -I "$FRAMEWORK" -J "$T/generated-sources/r" --extra-packages "$extra" -F "$T/resources.ap_"
