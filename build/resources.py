#!/usr/bin/env python3
"""Build step (run by Maven in generate-sources): copies src/main/java and stubs/src/main/java but
the files that build/excluded.txt lists (glob patterns under src/main/java) to target/filtered-src, unpacks the AARs' classes where javac, kotlinc and
surefire see them, links the app's and the AARs' resources with Debian's aapt2, writes R for the app
and each library, and points Robolectric at the result (test_config.properties)."""
import fnmatch, glob, os, re, shutil, subprocess, sys, zipfile

base, target, excluded = sys.argv[1], sys.argv[2], sys.argv[3]
PKG = "com.torteren.junk.cleaner.appszone"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
aars = sorted(glob.glob(os.path.join(target, "aars", "*.aar")))
classes = os.path.join(target, "classes")
work = os.path.join(target, "aapt")
rsrc = os.path.join(target, "generated-sources", "r")
os.makedirs(classes, exist_ok=True)
os.makedirs(work, exist_ok=True)


def filter_sources():
    patterns = [l.split("#")[0].strip() for l in open(excluded)]
    patterns = [p for p in patterns if p]
    out = os.path.join(target, "filtered-src")
    shutil.rmtree(out, ignore_errors=True)
    os.makedirs(out)
    for root in ("src/main/java", "stubs/src/main/java"):
        top = os.path.join(base, root)
        for d, _, fs in os.walk(top):
            for f in fs:
                rel = os.path.relpath(os.path.join(d, f), top)
                if root == "src/main/java" and any(fnmatch.fnmatch(rel, p) for p in patterns):
                    continue
                dest = os.path.join(out, rel)
                os.makedirs(os.path.dirname(dest), exist_ok=True)
                shutil.copy2(os.path.join(d, f), dest)


def run(*cmd):
    p = subprocess.run(cmd, capture_output=True, text=True)
    if p.returncode:
        sys.exit("%s failed:\n%s%s" % (cmd[0], p.stdout, p.stderr))


def unpack(aar):
    """classes.jar and libs/*.jar into target/classes; res/ into target/aapt/NAME/res."""
    name = os.path.basename(aar)[:-4]
    out = os.path.join(work, name)
    stamp = out + ".done"
    if os.path.exists(stamp):
        return name, out
    with zipfile.ZipFile(aar) as z:
        for entry in z.namelist():
            if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                with z.open(entry) as jar, zipfile.ZipFile(jar) as j:
                    for f in j.namelist():
                        if f.endswith("/"):
                            continue
                        dest = f
                        if f.endswith(".kotlin_module"):  # one per library, or top-level functions vanish
                            dest = f[:-len(".kotlin_module")] + "-" + name + ".kotlin_module"
                        elif not (f.endswith(".class") or f.startswith("META-INF/services/")):
                            continue
                        path = os.path.join(classes, dest)
                        os.makedirs(os.path.dirname(path), exist_ok=True)
                        with open(path, "wb") as w:
                            w.write(j.read(f))
            elif entry.startswith("res/") or entry in ("R.txt", "AndroidManifest.xml"):
                z.extract(entry, out)
    res = os.path.join(out, "res")
    if os.path.isdir(res):
        for d in glob.glob(os.path.join(res, "*-v*")):
            # Debian's framework-res is API 29: resources for API 30+ name attributes it lacks.
            if any(q.startswith("v") and q[1:].isdigit() and int(q[1:]) > 29
                   for q in os.path.basename(d).split("-")):
                shutil.rmtree(d)
        expand_macros(res)
        run("aapt2", "compile", "--dir", res, "-o", out + ".zip")
    open(stamp, "w").close()
    return name, out


def expand_macros(res):
    """aapt2 2.19 knows no <macro>: replace each @macro/x by its value and drop the definitions."""
    macros = {}
    files = glob.glob(os.path.join(res, "values*", "*.xml"))
    for f in files:
        text = open(f, encoding="utf-8").read()
        for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', text):
            macros[m.group(1)] = m.group(2).strip()
    for f in glob.glob(os.path.join(res, "*", "*.xml")):
        text = open(f, encoding="utf-8").read()
        new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
        new = new.replace('<attr name="android:lStar"/>', "")  # API 31: not in Debian's framework
        new = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros[m.group(1)], new)
        if new != text:
            open(f, "w", encoding="utf-8").write(new)


filter_sources()
libs = [unpack(a) for a in aars]

# The app's own resources, compiled fresh each build.
app_zip = os.path.join(work, "app.zip")
if os.path.exists(app_zip):
    os.remove(app_zip)
run("aapt2", "compile", "--dir", os.path.join(base, "src/main/res"), "-o", app_zip)

shutil.rmtree(rsrc, ignore_errors=True)
os.makedirs(rsrc)
apk = os.path.join(target, "resources.ap_")
rtxt = os.path.join(target, "R.txt")
cmd = ["aapt2", "link", "-o", apk, "-I", FRAMEWORK, "--manifest",
       os.path.join(base, "src/main/AndroidManifest.xml"), "--auto-add-overlay", "--java", rsrc,
       "--output-text-symbols", rtxt, "--no-version-vectors"]
for name, out in libs:
    if os.path.exists(out + ".zip"):
        cmd += ["-R", out + ".zip"]
cmd += ["-R", app_zip]
run(*cmd)

# Each library's R, from its own R.txt names with the app's ids.
symbols = {}
for line in open(rtxt):
    parts = line.split(" ", 3)
    symbols[(parts[1], parts[2])] = line
for name, out in libs:
    lib_r = os.path.join(out, "R.txt")
    man = os.path.join(out, "AndroidManifest.xml")
    if not (os.path.exists(lib_r) and os.path.exists(man)):
        continue
    pkg = re.search(r'package="([^"]+)"', open(man, encoding="utf-8").read()).group(1)
    if pkg == PKG:
        continue
    types = {}
    for line in open(lib_r):
        parts = line.split(" ", 3)
        if len(parts) < 3:
            continue
        line = symbols.get((parts[1], parts[2]))
        if line is None and "_android_" in parts[2]:
            # An index of a framework attr left out above reads the library's own attr instead.
            line = symbols.get((parts[1], parts[2].replace("_android_", "_")))
            if line is not None:
                line = line.replace(parts[2].replace("_android_", "_"), parts[2])
        if line is not None:
            types.setdefault(parts[1], []).append(line)
    src = ["package %s;\npublic final class R {\n" % pkg]
    for t, lines in types.items():
        src.append("  public static final class %s {\n" % t)
        for l in lines:
            kind, _, field, value = l.rstrip("\n").split(" ", 3)
            src.append("    public static %s %s = %s;\n" % (kind, field, value))
        src.append("  }\n")
    src.append("}\n")
    d = os.path.join(rsrc, *pkg.split("."))
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "R.java"), "w") as w:
        w.write("".join(src))

# Robolectric reads this from the test classpath.
cfg = os.path.join(target, "test-classes", "com", "android", "tools")
os.makedirs(cfg, exist_ok=True)
with open(os.path.join(cfg, "test_config.properties"), "w") as w:
    w.write("android_merged_manifest=%s\n" % os.path.join(base, "src/main/AndroidManifest.xml"))
    w.write("android_merged_resources=%s\n" % os.path.join(base, "src/main/res"))
    w.write("android_merged_assets=%s\n" % os.path.join(base, "src/main/assets"))
    w.write("android_resource_apk=%s\n" % apk)
    w.write("android_custom_package=%s\n" % PKG)
