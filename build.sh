set -e
mvn -q -B org.apache.maven.plugins:maven-dependency-plugin:3.6.1:copy-dependencies -DincludeTypes=aar
cd target
res=
for a in dependency/*.aar; do
  unzip -qo $a -d ${a%.aar}
  unzip -qo ${a%.aar}/classes.jar -d classes
  [ -d ${a%.aar}/res ] && res="$res -S ${a%.aar}/res"
done
aapt package -fm --auto-add-overlay -J classes -M ../src/main/AndroidManifest.xml -S ../src/main/res $res -F app.apk \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages androidx.appcompat:androidx.appcompat.resources:androidx.core
javac -d classes $(find classes -name R.java)
cd .. && mvn -B test
