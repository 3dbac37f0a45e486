#!/usr/bin/env bash
# Run by Maven (generate-sources). Maven puts no AAR on a class path, so this unpacks the AARs that
# the dependency plugin copied: their classes go beside the app's (androidx.test's beside the
# tests'), and their res/ and the app's go to aapt, which writes R.java for the app and for each
# library package, and the resource package that Robolectric loads (test_config.properties).
set -euo pipefail
aars=$1 target=$2
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r"
res=() packages=()
for aar in "$aars"/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir" && mkdir -p "$dir"
  (cd "$dir" && jar xf "$aar")
  classes="$target/classes"
  [[ ${aar##*/} == androidx.test* ]] && classes="$target/test-classes"
  [[ -f $dir/classes.jar ]] && (cd "$classes" && jar xf "$dir/classes.jar" && rm -rf META-INF)
  [[ -d $dir/res ]] && res+=(-S "$dir/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" -F "$target/resources.ap_" --extra-packages "$(IFS=:; echo "${packages[*]}")"
