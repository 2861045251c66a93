#!/usr/bin/env bash
# Compiles the app into target/classes: the Kotlin compiler first, with the kotlinx.android.synthetic
# plugin, reading the Java sources too; then javac against its output. The first-commit files named
# in build/excluded-sources.txt stay out (README says why).
# $1: the compile class path, $2: the Kotlin compiler's own class path.
set -euo pipefail
cd "$(dirname "$0")/.."
cp="$1:target/aar-classes"
mkdir -p target/classes
grep -v '^#' build/excluded-sources.txt | sed '/^$/d' > target/excluded.txt || true
find src/main/java stubs/java target/generated-sources/r \( -name '*.kt' -o -name '*.java' \) | sort \
  | grep -vxFf target/excluded.txt > target/sources.txt
{
  printf '%s\n' -d target/classes -classpath "$cp" -jvm-target 11 -no-stdlib -no-reflect -nowarn \
    -Xskip-metadata-version-check -Xnullability-annotations=@android.annotation:warn -Xplugin=target/kotlin-plugins/kotlin-android-extensions.jar \
    -P plugin:org.jetbrains.kotlin.android:package=com.zaltavia.core \
    -P "\"plugin:org.jetbrains.kotlin.android:variant=main;$PWD/src/main/res\""
  cat target/sources.txt
} > target/kotlinc.args
if grep -q '\.kt$' target/sources.txt; then
  java -Xmx4g -cp "$2" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler @target/kotlinc.args
fi
grep '\.java$' target/sources.txt > target/java-sources.txt
javac -d target/classes -cp "$cp:target/classes" -source 11 -target 11 -encoding UTF-8 -nowarn -g \
  -Xmaxerrs 10000 @target/java-sources.txt
