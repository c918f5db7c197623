#!/usr/bin/env bash
# Links src/main/res and the AARs' resources with Debian's aapt2 into target/resources.ap_, the
# resource apk that Robolectric reads, keeping the ids of the committed R.java. Unpacks the AARs'
# classes into target/classes (target/test-classes for the test ones) and writes their R classes.
set -euo pipefail
cd "$(dirname "$0")"
app=cu.citmatel.acertijos_matematicos_ra
rm -rf target/aar/x target/flat target/generated-sources/r
mkdir -p target/flat target/generated-sources/r target/classes target/test-classes
packages=()
for aar in target/aar/*/*.aar; do
    dir=target/aar/x/$(basename "$aar" .aar)
    mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    [[ $aar == */test/* ]] && classes=target/test-classes || classes=target/classes
    [[ -f $dir/classes.jar ]] && unzip -qo "$dir/classes.jar" -d "$classes"
    if [[ -d $dir/res && $classes == target/classes ]]; then
        aapt2 compile --dir "$dir/res" -o "target/flat/$(basename "$dir").zip"
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
    fi
done
# The committed R.java is the app's R: each of its ids is kept as a stable id (a style's dots
# stand as underscores there).
awk -v app="$app" '/static final class/ { type = $5 }
    /static final int / { name = $5; if (type == "style") gsub("_", ".", name); printf "%s:%s/%s = 0x%08x\n", app, type, name, $7 }' \
    src/main/java/cu/citmatel/acertijos_matematicos_ra/R.java > target/stable-ids.txt
aapt2 compile --dir src/main/res -o target/app-res.zip
aapt2 link -I /usr/share/android-framework-res/framework-res.apk --manifest src/main/AndroidManifest.xml \
    --stable-ids target/stable-ids.txt --auto-add-overlay -o target/resources.ap_ \
    --java target/generated-sources/r --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    target/flat/*.zip -R target/app-res.zip
rm -r target/generated-sources/r/cu
