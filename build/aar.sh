#!/usr/bin/env bash
# Puts every AAR's classes on the class path and compiles the app's and the AARs' resources with
# Debian's aapt into target/resources.apk and the R classes (Maven itself handles no AAR).
# Usage: aar.sh TARGET_DIR FRAMEWORK_RES_APK
set -euo pipefail
target=$1
framework=$2
base=$(cd "$(dirname "$0")/.." && pwd)
unpacked=$target/aars
rm -rf "$unpacked"
mkdir -p "$unpacked" "$target/classes" "$target/test-classes" "$target/generated-sources/r"

runtime=$(cat "$target/aar-runtime.txt")
all=$(cat "$target/aar-all.txt")
res_args=(-S "$base/src/main/res")
packages=com.alraro.qhr.core
n=0
IFS=: read -ra aars <<< "$all"
for aar in "${aars[@]}"; do
  n=$((n + 1))
  dir=$unpacked/$n
  unzip -q -o "$aar" -d "$dir"
  out=$target/classes
  case ":$runtime:" in *":$aar:"*) ;; *) out=$target/test-classes ;; esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$out"
  done
  case ":$runtime:" in *":$aar:"*) ;; *) continue ;; esac
  if [ -d "$dir/res" ] || [ -s "$dir/R.txt" ]; then
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    packages=$packages:$pkg
  fi
done

aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
  "${res_args[@]}" --extra-packages "$packages" \
  -J "$target/generated-sources/r" -F "$target/resources.apk"
