#!/usr/bin/env bash
# Run by Maven (pom.xml) at generate-sources, after the AARs are copied into TARGET/aars: unpacks
# them and puts their classes (SmartRefreshLayout's jetified) into TARGET/classes, makes R for the
# app and every library package and the resources .ap_ with Debian's aapt, writes the
# test_config.properties that Robolectric reads, and makes the API stand-in's key and trust store.
# Usage: build/android.sh TARGET JETIFIER_CLASSPATH
set -euo pipefail
target=$1 jetifier=$2
gen=$target/generated-sources/r res=$target/aar-res
rm -rf "$gen" "$res"
mkdir -p "$gen" "$res/ids/values" "$target/aar" "$target/classes" "$target/jetified"
pkgs=() resdirs=()
for aar in "$target"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$target/aar/$name
    [[ -d $dir ]] || unzip -qo "$aar" -d "$dir"
    [[ -f $dir/AndroidManifest.xml ]] && pkgs+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    jar=$dir/classes.jar
    # SmartRefreshLayout 2.1.0 still names the support library
    if [[ $name == refresh-* && -f $jar ]]; then
        java -cp "$jetifier" build/Jetify.java "$jar" "$target/jetified/$name.jar"
        jar=$target/jetified/$name.jar
    fi
    for j in "$jar" "$dir"/libs/*.jar; do
        [[ -f $j ]] && unzip -qo "$j" -d "$target/classes" -x 'META-INF/*' 2>/dev/null || true
    done
    if [[ -d $dir/res ]]; then
        cp -r "$dir/res" "$res/$name"
        # Debian's aapt knows no <id/> element and no format on a redeclared android: attribute
        find "$res/$name" -path '*/values*' -name '*.xml' -exec sed -i -E \
            -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
            -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
        resdirs+=(-S "$res/$name")
    fi
done
# some library layouts name an @id/ before its @+id/: declare every id up front
{
    echo '<resources>'
    grep -rhoE '@\+id/[A-Za-z0-9_]+' "$res" src/main/res | sort -u | sed -E 's#@\+id/(.*)#    <item type="id" name="\1"/>#'
    echo '</resources>'
} > "$res/ids/values/ids.xml"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res "${resdirs[@]}" -S "$res/ids" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J "$gen" -F "$target/resources.ap_"
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.mivevel.esportst
PROPS
# the API stand-in's key for apis.zhanqi.com, and a trust store holding its certificate
if [[ ! -f $target/standin-trust.p12 ]]; then
    keytool -genkeypair -alias standin -keyalg RSA -dname CN=apis.zhanqi.com -ext SAN=dns:apis.zhanqi.com \
        -validity 365 -storetype PKCS12 -keystore "$target/standin-key.p12" -storepass standin 2>/dev/null
    keytool -exportcert -alias standin -keystore "$target/standin-key.p12" -storepass standin -file "$target/standin.cer" 2>/dev/null
    keytool -importcert -noprompt -alias standin -file "$target/standin.cer" -storetype PKCS12 \
        -keystore "$target/standin-trust.p12" -storepass standin 2>/dev/null
fi
