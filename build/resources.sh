#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars/{main,test}: their classes go into
# target/classes (test AARs into target/test-classes), their res/ to aapt, which makes R.java for
# the app's package and every other package that the code or the AARs import R from, and the
# resource table (resources.ap_) that Robolectric loads with the app's manifest.
set -euo pipefail
app_package=$1
target=target
aapt_bin=${AAPT:-aapt}
framework=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
# Packages whose R the app's own code imports besides its own.
extra=(twittervideodownloader.savetwittergif.twittervideosaver.twitterdownload com.mopub.mobileads.base
       tv.danmaku.ijk.media.exo com.solrorix.adds)

rm -rf "$target/aar" "$target/generated-sources/r"
mkdir -p "$target/aar" "$target/generated-sources/r" "$target/classes" "$target/test-classes"

# Old support-library AARs go through the Jetifier first.
jetify=()
for scope in main test; do
  for aar in "$target/aars/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    if unzip -l "$aar" classes.jar >/dev/null 2>&1; then
      unzip -p "$aar" classes.jar > "$target/aar/probe.jar"
      unzip -p "$target/aar/probe.jar" > "$target/aar/probe.bin"
      if ! unzip -Z1 "$target/aar/probe.jar" | grep -c '^androidx/' >/dev/null && grep -aq 'android/support/' "$target/aar/probe.bin"; then
        jetify+=("$aar" "$aar.jetified")
      fi
    fi
  done
done
rm -f "$target/aar/probe.jar" "$target/aar/probe.bin"
if [ ${#jetify[@]} -gt 0 ]; then
  java -cp "$(ls "$target"/jetifier/*.jar | tr '\n' ':')" build/Jetify.java "${jetify[@]}"
  for ((i = 0; i < ${#jetify[@]}; i += 2)); do mv "${jetify[i+1]}" "${jetify[i]}"; done
fi

res_args=(-S src/main/res)
for scope in main test; do
  out="$target/classes"; [ $scope = test ] && out="$target/test-classes"
  for aar in "$target/aars/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    # A test-scope AAR that the app itself uses is unpacked with the app's.
    [ $scope = test ] && [ -e "$target/aars/main/$name.aar" ] && continue
    dir="$target/aar/$name"
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -e "$jar" ] && unzip -q -o "$jar" -d "$out"
    done
    if [ $scope = main ]; then
      pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
      [ -n "$pkg" ] && extra+=("$pkg")
      [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    fi
  done
done

"$aapt_bin" package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" -A src/main/assets \
  "${res_args[@]}" -J "$target/generated-sources/r" \
  --extra-packages "$(printf '%s\n' "${extra[@]}" | sort -u | grep -vx "$app_package" | paste -sd:)" \
  -F "$target/resources.ap_"
