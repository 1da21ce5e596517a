#!/bin/sh
# Build step that pom.xml runs in generate-sources, once the resolved AARs are copied under
# $1/main (compile) and $1/test (test); $2 is the folder for R. It unpacks each AAR into its own
# folder, puts its classes on the class path, and runs Debian's aapt once over src/main/res and the AARs'
# resources: R for the app and for every AAR's package, and the resource apk that Robolectric reads.
set -e
aars=$1 gen=$2
res= packages=
for aar in $(find "$aars" -name '*.aar' | sort); do
    dir=${aar%.aar}
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    case $aar in
        "$aars"/test/*) classes=target/test-classes ;;
        *)
            classes=target/classes
            [ -d "$dir/res" ] && res="$res -S $dir/res"
            packages="$packages${packages:+:}$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")" ;;
    esac
    mkdir -p "$classes"
    if [ -f "$dir/classes.jar" ]; then (cd "$classes" && jar xf "$dir/classes.jar"); fi
done
mkdir -p "$gen"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res $res \
    --extra-packages "$packages" -J "$gen" -F target/resources.ap_
