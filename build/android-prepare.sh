#!/bin/bash
# Android part of the Maven build (run by exec-maven-plugin in generate-sources):
# unpacks the AARs that Maven copied to target/aars, rewrites the two that still use the old
# support library, makes R and the resource package with Debian's aapt, and tells Robolectric
# where the manifest and resources are.
set -euo pipefail
ROOT="$(cd "$(dirname "$0")/.." && pwd)"
T="$ROOT/target"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/aar" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"

stamp="$T/aar/.stamp"
if [ ! -f "$stamp" ] || [ -n "$(find "$T/aars" -newer "$stamp" -name '*.aar')" ]; then
  rm -rf "$T/aar"/*
  cat > "$T/jarjar.rules" <<'EOF'
rule android.support.annotation.** androidx.annotation.@1
rule android.support.v4.view.ViewPager** androidx.viewpager.widget.ViewPager@1
rule android.support.v4.view.PagerAdapter androidx.viewpager.widget.PagerAdapter
rule android.support.v4.view.** androidx.core.view.@1
rule android.support.v4.content.ContextCompat androidx.core.content.ContextCompat
rule android.support.v4.app.** androidx.fragment.app.@1
rule android.support.v4.widget.NestedScrollView androidx.core.widget.NestedScrollView
rule android.support.v7.widget.RecyclerView** androidx.recyclerview.widget.RecyclerView@1
rule android.support.design.widget.CoordinatorLayout** androidx.coordinatorlayout.widget.CoordinatorLayout@1
rule android.support.design.widget.AppBarLayout** com.google.android.material.appbar.AppBarLayout@1
EOF
  for f in "$T"/aars/*.aar; do
    name="$(basename "$f" .aar)"
    d="$T/aar/$name"
    mkdir -p "$d"
    unzip -q -o "$f" -d "$d"
    case "$name" in
      refresh-*|bga-banner-*)
        java -cp "$T/jarjar/*" org.pantsbuild.jarjar.Main process "$T/jarjar.rules" "$d/classes.jar" "$d/classes-x.jar"
        mv "$d/classes-x.jar" "$d/classes.jar" ;;
    esac
    # the test-only AARs go to the test class path
    case "$name" in monitor-*|espresso-*) out="$T/test-classes" ;; *) out="$T/classes" ;; esac
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d "$out"
    done
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
      find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
  done
  touch "$stamp"
fi

# the libraries' resources in the app's dependency order: as in Android's resource merger, the
# first library wins a clash (aapt takes the first -S that holds a name)
args=(); pkgs=()
for a in $(tr ':' '\n' < "$T/classpath.txt" | grep '\.aar$'); do
  d="$T/aar/$(basename "$a" .aar)"
  case "$d" in */monitor-*|*/espresso-*) continue ;; esac
  [ -d "$d/res" ] && args+=(-S "$d/res")
  if [ -d "$d/res" ] && [ -f "$d/AndroidManifest.xml" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra="$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)"
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay -M "$ROOT/src/main/AndroidManifest.xml" -S "$ROOT/src/main/res" "${args[@]}" \
-I "$FRAMEWORK" -J "$T/generated-sources/r" -F "$T/app.ap_" --extra-packages "$extra"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$T/app.ap_
android_custom_package=com.obsalia.weiyaozhang
EOF
