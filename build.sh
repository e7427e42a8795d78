#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the support AARs that target/aar holds, has Debian's
# aapt make R.java and the resource package, and tells Robolectric where they are.
set -euo pipefail
cd "$(dirname "$0")"
t=target
for aar in $(find $t/aar -name '*.aar'); do
  x=$(dirname "${aar/$t\/aar/$t/aar-x}")
  rm -rf "$x" && mkdir -p "$x" && unzip -qo "$aar" -d "$x"
  case $aar in $t/aar/androidx/*) dest=$t/test-classes ;; *) dest=$t/classes ;; esac
  for jar in "$x"/classes.jar "$x"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$dest"; fi
  done
done
rm -rf $t/classes/META-INF $t/test-classes/META-INF
s=$t/aar-x/com/android/support
mkdir -p $t/generated-sources/r $t/android $t/test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -J $t/generated-sources/r -M src/main/AndroidManifest.xml \
  -S src/main/res -S $s/support-compat/28.0.0/res -S $s/coordinatorlayout/28.0.0/res \
  -S $s/support-media-compat/28.0.0/res \
  --extra-packages android.support.compat:android.support.coordinatorlayout:android.support.mediacompat \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk -F $t/android/resources.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/android/resources.ap_
android_custom_package=com.velriro.xgshapowei
PROPS
