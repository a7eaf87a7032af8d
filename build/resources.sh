#!/bin/bash
# Unpacks each AAR that Maven copied into target/aars: its res into target/aar/NAME,
# its classes.jar onto the class path (tests' AARs onto the test class path),
# then makes R for the app and the libraries with Debian's aapt.
set -e
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/aar $T/classes $T/test-aar-classes $T/generated-sources/r
RES=()
PKGS=()
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && (cd "$dir" && jar xf "../../aars/$name.aar")
  fi
  case "$name" in
    androidx.test*) dest=$T/test-aar-classes ;;
    *) dest=$T/classes ;;
  esac
  if [ -f "$dir/classes.jar" ]; then (cd "$dest" && jar xf "$OLDPWD/$dir/classes.jar"); fi
  case "$name" in androidx.test*) continue ;; esac
  [ -d "$dir/res" ] && RES+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && PKGS+=("$pkg")
done
rm -rf $T/classes/META-INF/MANIFEST.MF
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
  --extra-packages "$EXTRA" -F $T/resources.ap_
