#!/usr/bin/env python3
"""Resource step of the Maven build (Maven has no Android plug-in here).

Unpacks every AAR that Maven copied to <build>/aars: its classes.jar goes into <build>/classes so
that it is on the compile and test class paths, and a copy of its res/ is rewritten so that
Debian's aapt v1 accepts it. aapt then compiles the app's res with all library res, writes R.java
for the app, the picker module and each library package, and the resources .ap_ that Robolectric
loads through com/android/tools/test_config.properties.
"""
import os, re, shutil, subprocess, sys, zipfile

root, build = os.path.abspath(sys.argv[1]), os.path.abspath(sys.argv[2])
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGES = ["com.beltelio.uwmediapicker"]
aars, libres, classes = (os.path.join(build, d) for d in ("aars", "libres", "classes"))
shutil.rmtree(libres, ignore_errors=True)
os.makedirs(classes, exist_ok=True)

def rewrite(text, macros, layout):
    for name, value in macros.items():
        text = text.replace("@macro/" + name, value)
    text = re.sub(r"\s*<macro\b[^>]*>.*?</macro>", "", text, flags=re.S)
    text = re.sub(r"<id name=", '<item type="id" name=', text)
    text = re.sub(r'<attr format="[^"]*" (name="android:)', r"<attr \1", text)
    text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", text)
    text = re.sub(r'<dimen (name="[^"]+")>([^<]*%)</dimen>', r'<item type="dimen" \1>\2</item>', text)
    text = text.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
    text = re.sub(r'\s(android|app):lStar="[^"]*"', "", text)
    if layout:
        text = text.replace('"@id/', '"@+id/')
    return text

packages = []
for aar in sorted(os.listdir(aars)):
    with zipfile.ZipFile(os.path.join(aars, aar)) as z:
        names = z.namelist()
        for n in names:
            if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar")):
                with zipfile.ZipFile(z.open(n)) as jar:
                    for entry in jar.namelist():
                        if entry.endswith((".class", ".kotlin_module")) and not entry.startswith("META-INF/versions"):
                            jar.extract(entry, classes)
        manifest = z.read("AndroidManifest.xml").decode()
        packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
        res = [n for n in names if n.startswith("res/") and not n.endswith("/")]
        if not res:
            continue
        macros = {}
        for n in res:
            if n.startswith("res/values"):
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', z.read(n).decode()):
                    macros[m.group(1)] = m.group(2)
        out = os.path.join(libres, aar[:-4])
        for n in res:
            folder = n.split("/")[1]
            level = re.search(r"-v(\d+)(-|$)", folder)
            if level and int(level.group(1)) >= 30:
                continue
            data = z.read(n)
            if n.endswith(".xml"):
                data = rewrite(data.decode(), macros, folder.startswith("layout")).encode()
            path = os.path.join(out, n)
            os.makedirs(os.path.dirname(path), exist_ok=True)
            open(path, "wb").write(data)

gen = os.path.join(build, "generated-sources", "r")
shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)
apk = os.path.join(build, "resources.ap_")
manifest = os.path.join(root, "src", "main", "AndroidManifest.xml")
cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors", "-M", manifest,
       "-I", FRAMEWORK, "-J", gen, "-F", apk, "-S", os.path.join(root, "src", "main", "res"),
       "--extra-packages", ":".join(sorted(set(packages + APP_PACKAGES)))]
for lib in sorted(os.listdir(libres)):
    cmd += ["-S", os.path.join(libres, lib, "res")]
subprocess.run(cmd, check=True)

config = os.path.join(build, "test-classes", "com", "android", "tools")
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, "test_config.properties"), "w") as f:
    f.write(f"android_merged_manifest={manifest}\nandroid_resource_apk={apk}\n"
            "android_custom_package=app.welvevia.truegallery\n")
