#!/usr/bin/env bash
# Android build steps Maven has no plugin for (no Android SDK, no Gradle):
#  1. unpack every AAR that `mvn dependency:list` resolved (the transitive set, exact versions);
#     jetify the ones still built against the old support library (android.support.* -> androidx.*);
#  2. put each AAR's classes.jar (and libs/*.jar) on the class paths by extracting it into
#     target/classes (main scopes) or target/test-classes (test-only AARs such as androidx.test:monitor);
#  3. link the app's res with every AAR's res using Debian's aapt (v1) against Debian's
#     framework-res.apk (API 29): a resource apk (resources.arsc, binary manifest, assets) for
#     Robolectric, the full R.java for the manifest's package and for our own extra packages
#     (--extra-packages), and for every library package an R.java of the symbols its R.txt lists
#     (classes.jar files ship without R classes).
#
# usage: android-prep.sh FRAMEWORK_RES_APK SRC_MAIN_DIR TARGET_DIR OWN_EXTRA_PACKAGES JETIFIER_CLASSPATH
#   reads  TARGET/aar/main.list and TARGET/aar/test.list (dependency:list output, absolute file names)
#   writes TARGET/aar/{main,test}/<groupId>_<artifactId>/, TARGET/classes, TARGET/test-classes,
#          TARGET/generated-sources/r, TARGET/android/resources.ap_
#   OWN_EXTRA_PACKAGES: colon-separated R packages of our own code besides the manifest's package
set -euo pipefail
framework=$1 src=$2 target=$3 own_extra=$4 jetifier_cp=$5
here=$(cd "$(dirname "$0")" && pwd)

for tool in aapt unzip; do
  command -v "$tool" >/dev/null || { echo "android-prep: '$tool' not found: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
done
[ -f "$framework" ] || { echo "android-prep: $framework not found: apt-get install -y android-framework-res" >&2; exit 1; }

# AAR res are written for aapt2; rewrite the aapt2-only forms that aapt v1 rejects:
#  <id name="x"/>                       -> <item type="id" name="x"/> ("Found tag id where item is expected")
#  <attr format=".." name="android:x"/> -> <attr name="android:x"/>   ("Attribute android:x has already been defined")
#  <dimen name="x">30%</dimen>          -> <item type="dimen" format="fraction" ..> ("Fraction types not allowed")
#  "@id/x" before x is declared         -> "@+id/x"                   ("No resource found that matches the given name")
#  res/*-v30 and up (e.g. material's values-v31 -> @android:color/system_*) name what API 29 lacks: dropped
aapt1_compat() {
  [ -d "$1/res" ] || return 0
  find "$1/res" -mindepth 1 -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])' -exec rm -rf {} +
  find "$1/res" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<dimen name="([^"]*)">([^<]*%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g'
  find "$1/res" -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
}

uses_support_lib() { # DIR: classes or res still name android.support.* (AndroidX itself keeps a few such classes)
  local j
  for j in "$1/classes.jar" "$1"/libs/*.jar; do
    [ -f "$j" ] && [ "$(unzip -p "$j" | grep -ca 'android/support/')" != 0 ] && return 0
  done
  grep -rqs 'android\.support\.' "$1/res" "$1/AndroidManifest.xml"
}

declare -A aar_dir_of=()        # AAR file -> its unpack dir
main_dirs=() test_dirs=() to_jetify=()
for scope in main test; do
  out=$target/aar/$scope keep=" "
  mkdir -p "$out"
  while IFS= read -r line; do
    path=/${line#*:/}
    IFS=: read -r g a _ <<< "$line"
    dir=$out/${g}_$a
    keep+="$dir "
    if [ "$scope" = main ]; then main_dirs+=("$dir"); else test_dirs+=("$dir"); fi
    [ "$(cat "$dir/.source" 2>/dev/null)" = "$path" ] && continue     # unpacked before
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q "$path" -d "$dir"
    case $g in androidx.*|com.google.android.material) ;; *)
      if uses_support_lib "$dir"; then to_jetify+=("$path" "$dir.jetified.aar"); aar_dir_of[$path]=$dir; continue; fi ;;
    esac
    aapt1_compat "$dir"
    echo "$path" > "$dir/.source"
  done < <(sed -n 's/^ *\([^ ]*:aar:.*:\/.*\)$/\1/p' "$target/aar/$scope.list" | sed 's/ -- .*//')
  for dir in "$out"/*/; do   # AARs no longer in the dependency set
    [[ "$keep" == *" ${dir%/} "* ]] || rm -rf "$dir"
  done
done

if [ ${#to_jetify[@]} -gt 0 ]; then
  echo "android-prep: jetifying $(( ${#to_jetify[@]} / 2 )) AAR(s) built against the support library"
  "${JAVA_HOME:+$JAVA_HOME/bin/}java" -cp "$jetifier_cp" "$here/Jetify.java" "${to_jetify[@]}"
  for ((i = 0; i < ${#to_jetify[@]}; i += 2)); do
    path=${to_jetify[i]} dir=${aar_dir_of[${to_jetify[i]}]}
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q "${to_jetify[i+1]}" -d "$dir" && rm -f "${to_jetify[i+1]}"
    aapt1_compat "$dir"
    echo "$path" > "$dir/.source"
  done
fi

extract_classes() { # CLASSES_DIR DIR...
  local classes=$1 dir j; shift
  mkdir -p "$classes"
  for dir in "$@"; do
    for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d "$classes"
    done
  done
  rm -f "$classes/META-INF/MANIFEST.MF"
}
extract_classes "$target/classes" ${main_dirs[@]+"${main_dirs[@]}"}
extract_classes "$target/test-classes" ${test_dirs[@]+"${test_dirs[@]}"}

# Resource dirs in dependency order, the app's own first (with aapt the first -S wins).
res_args=(-S "$src/res")
full_r_pkgs=()                   # packages that get the whole R from aapt (--extra-packages)
[ -n "$own_extra" ] && IFS=: read -r -a full_r_pkgs <<< "$own_extra"
declare -A lib_symbols=()        # library package -> its R.txt file(s)
for dir in ${main_dirs[@]+"${main_dirs[@]}"}; do
  has_res=; [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && has_res=1
  [ -n "$has_res" ] && res_args+=(-S "$dir/res")
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  if [ -s "$dir/R.txt" ]; then lib_symbols[$pkg]+="$dir/R.txt"$'\n'  # its code uses $pkg.R, absent from classes.jar
  elif [ -n "$has_res" ]; then full_r_pkgs+=("$pkg"); fi
done
extra=$(printf '%s\n' ${full_r_pkgs[@]+"${full_r_pkgs[@]}"} | awk 'NF && !seen[$0]++' | paste -sd:)
asset_args=(); [ -d "$src/assets" ] && asset_args=(-A "$src/assets")

gen=$target/generated-sources/r out=$target/android
apk=$out/resources.ap_ stamp=$out/aapt.stamp
cmd=(aapt package -f -m --auto-add-overlay --no-version-vectors
     -I "$framework" -M "$src/AndroidManifest.xml" "${res_args[@]}" ${asset_args[@]+"${asset_args[@]}"}
     ${extra:+--extra-packages "$extra"} -J "$gen" -F "$apk" --output-text-symbols "$out")
sig="${cmd[*]} $(cat "$target/aar/main.list")"
# Up to date: same command and AARs, and no input of ours newer than the apk.
if [ -f "$apk" ] && [ -d "$gen" ] && [ "$(cat "$stamp" 2>/dev/null)" = "$sig" ] &&
   [ -z "$(find "$src/AndroidManifest.xml" "$src/res" ${asset_args[@]+"$src/assets"} -newer "$apk" -print -quit)" ]; then
  echo "android-prep: resources up to date"; exit 0
fi
rm -rf "$gen" "$apk"; mkdir -p "$gen" "$out"
"${cmd[@]}"

# A library's R class: the symbols its R.txt names, with the ids of the final table (out/R.txt), as the
# Android Gradle Plugin does; far smaller than a copy of the whole R per library (--extra-packages).
for pkg in "${!lib_symbols[@]}"; do
  [ -f "$gen/${pkg//.//}/R.java" ] && continue
  mkdir -p "$gen/${pkg//.//}"
  mapfile -t symbol_files <<< "${lib_symbols[$pkg]%$'\n'}"
  awk -v pkg="$pkg" '
    FNR == NR { final[$1 " " $2 " " $3] = $0; next }
    { k = $1 " " $2 " " $3
      if ((k in final) && !(k in seen)) { seen[k] = 1; if (!($2 in cnt)) order[++ntypes] = $2; body[$2, ++cnt[$2]] = final[k] } }
    END {
      print "/* Generated by build/android-prep.sh from R.txt files. */"
      print "package " pkg ";"
      print "public final class R {"
      for (t = 1; t <= ntypes; t++) {
        type = order[t]; print "  public static final class " type " {"
        for (i = 1; i <= cnt[type]; i++) {
          n = split(body[type, i], f, " "); v = f[4]; for (j = 5; j <= n; j++) v = v " " f[j]
          print "    public static final " f[1] " " f[3] " = " v ";"
        }
        print "  }"
      }
      print "}"
    }' "$out/R.txt" "${symbol_files[@]}" > "$gen/${pkg//.//}/R.java"
done
echo "$sig" > "$stamp"
echo "android-prep: $(( ${#res_args[@]} / 2 )) res dirs, $(find "$gen" -name R.java | wc -l) R classes, $apk"
