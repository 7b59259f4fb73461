#!/usr/bin/env python3
"""Build step run by Maven at generate-sources (see pom.xml).

1. Explodes every AAR that copy-dependencies put in target/aars: its classes.jar (and libs/*.jar)
   into target/classes, so that both compilers and the tests see them (a class that still names
   the old support library pointed at AndroidX, as Jetifier does); its res/ into target/aar.
2. Makes the library resources readable for Debian's aapt (v1).
3. Copies src/main/java into target/src, less the files named in build/excluded.txt (the one list
   of files that are not in the build yet).
4. Runs aapt: R.java for the app and every library, and target/resources.ap_ for Robolectric.
5. Writes Robolectric's test_config.properties.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
AARS, EXPLODED, CLASSES = os.path.join(T, "aars"), os.path.join(T, "aar"), os.path.join(T, "classes")
SRC, R_DIR = os.path.join(T, "src"), os.path.join(T, "generated-sources", "r")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"


def explode():
    os.makedirs(CLASSES, exist_ok=True)
    stamp = os.path.join(EXPLODED, ".done")
    aars = sorted(glob.glob(os.path.join(AARS, "*.aar")))
    if os.path.exists(stamp) and open(stamp).read() == "\n".join(aars + ["jetified"]):
        return
    shutil.rmtree(EXPLODED, ignore_errors=True)
    for aar in aars:
        out = os.path.join(EXPLODED, os.path.basename(aar)[:-4])
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        for jar in [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar")):
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    for n in z.namelist():
                        if not n.startswith("META-INF/") or n.endswith(".kotlin_module"):
                            z.extract(n, CLASSES)
                            if n.endswith(".class"):
                                jetify(os.path.join(CLASSES, n))
        fix_resources(os.path.join(out, "res"))
    fix_styleable_clashes()
    open(stamp, "w").write("\n".join(aars + ["jetified"]))


# The old support library names that the libraries here still use (showcaseview 5.4.3), and
# their AndroidX names.
JETIFIED = [(b"android/support/v4/content/res/", b"androidx/core/content/res/"),
            (b"android/support/annotation/", b"androidx/annotation/")]
# The size of each constant-pool entry of a class file but Utf8 (1), by its tag.
CP_SIZES = {3: 5, 4: 5, 5: 9, 6: 9, 7: 3, 8: 3, 9: 5, 10: 5, 11: 5, 12: 5, 15: 4, 16: 3, 17: 5, 18: 5, 19: 3, 20: 3}


def jetify(path):
    """What the app's Gradle build did with Jetifier: a library class that names the old support
    library is pointed at AndroidX (its constant pool's names rewritten)."""
    data = open(path, "rb").read()
    if b"android/support/" not in data:
        return
    out, count, i, n = bytearray(data[:10]), int.from_bytes(data[8:10], "big"), 10, 1
    while n < count:
        tag = data[i]
        if tag == 1:
            length = int.from_bytes(data[i + 1:i + 3], "big")
            text = data[i + 3:i + 3 + length]
            for old, new in JETIFIED:
                text = text.replace(old, new)
            out += bytes([1]) + len(text).to_bytes(2, "big") + text
            i += 3 + length
        else:
            out += data[i:i + CP_SIZES[tag]]
            i += CP_SIZES[tag]
            n += 1 if tag in (5, 6) else 0
        n += 1
    open(path, "wb").write(bytes(out + data[i:]))


def fix_styleable_clashes():
    """aapt v1 rejects an attr that two libraries define with formats of their own. aapt loads
    the last -S directory first, so the last library keeps its definition and the earlier ones'
    styleables only refer to it."""
    files = sorted(glob.glob(os.path.join(EXPLODED, "*", "res", "values*", "*.xml")))
    lib = lambda f: f.split(os.sep + "res" + os.sep)[0]
    last = {}
    for f in files:
        for n in re.findall(r'<attr\b[^>]*\bformat="[^"]*"[^>]*>', open(f, encoding="utf-8").read()):
            last[re.search(r'name="([^"]+)"', n).group(1)] = lib(f)
    for f in files:
        s = open(f, encoding="utf-8").read()

        def strip(block):
            return re.sub(r'<attr format="[^"]*" name="([^"]+)"\s*/>',
                          lambda m: '<attr name="%s"/>' % m.group(1) if last.get(m.group(1), lib(f)) != lib(f) else m.group(0),
                          block.group(0))
        t = re.sub(r"<declare-styleable.*?</declare-styleable>", strip, s, flags=re.S)
        if t != s:
            open(f, "w", encoding="utf-8").write(t)


def fix_resources(res):
    """aapt v1 reads no resources of API 30 and up, nor some newer XML forms."""
    if not os.path.isdir(res):
        return
    for d in os.listdir(res):
        m = re.search(r"-v(\d+)$", d)
        if m and int(m.group(1)) >= 30:
            shutil.rmtree(os.path.join(res, d))
    for f in glob.glob(os.path.join(res, "values*", "*.xml")):
        s = open(f, encoding="utf-8").read()
        t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
        t = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", t)
        t = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r"<attr \1", t)
        t = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', t)
        t = t.replace('name="android:lStar"', 'name="lStar"').replace("?android:attr/lStar", "?attr/lStar")
        t = re.sub(r"<macro [^>]*>[^<]*</macro>", "", t)
        if t != s:
            open(f, "w", encoding="utf-8").write(t)
    ids = set()
    for f in glob.glob(os.path.join(res, "*", "*.xml")):
        ids |= set(re.findall(r'"@id/([A-Za-z0-9_]+)"', open(f, encoding="utf-8").read()))
    if ids:
        os.makedirs(os.path.join(res, "values"), exist_ok=True)
        with open(os.path.join(res, "values", "aapt_forward_ids.xml"), "w") as out:
            out.write("<resources>\n%s</resources>\n" % "".join('<item type="id" name="%s"/>\n' % i for i in sorted(ids)))


def copy_sources():
    src = os.path.join(ROOT, "src", "main", "java")
    excluded = set()
    lst = os.path.join(ROOT, "build", "excluded.txt")
    if os.path.exists(lst):
        for line in open(lst):
            line = line.split("#", 1)[0].strip()
            if line:
                excluded.add(line)
    wanted = {}
    for dp, _, fs in os.walk(src):
        for f in fs:
            rel = os.path.relpath(os.path.join(dp, f), src)
            if rel not in excluded and not any(rel.startswith(e.rstrip("/") + "/") for e in excluded if e.endswith("/")):
                wanted[rel] = os.path.join(dp, f)
    for dp, _, fs in os.walk(SRC):
        for f in fs:
            p = os.path.join(dp, f)
            if os.path.relpath(p, SRC) not in wanted:
                os.remove(p)
    for rel, p in wanted.items():
        q = os.path.join(SRC, rel)
        if not os.path.exists(q) or os.path.getmtime(q) < os.path.getmtime(p) or os.path.getsize(q) != os.path.getsize(p):
            os.makedirs(os.path.dirname(q), exist_ok=True)
            shutil.copy2(p, q)


def run_aapt():
    libs = []
    for d in sorted(glob.glob(os.path.join(EXPLODED, "*"))):
        man = os.path.join(d, "AndroidManifest.xml")
        if not os.path.exists(man):
            continue
        pkg = re.search(r'package="([^"]+)"', open(man, encoding="utf-8").read()).group(1)
        rtxt = os.path.join(d, "R.txt")
        has_r = os.path.exists(rtxt) and os.path.getsize(rtxt) > 0
        res = os.path.join(d, "res")
        libs.append((pkg, res if os.path.isdir(res) and os.listdir(res) else None, has_r))
    shutil.rmtree(R_DIR, ignore_errors=True)
    os.makedirs(R_DIR)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(ROOT, "src", "main", "AndroidManifest.xml"),
           "-S", os.path.join(ROOT, "src", "main", "res")]
    for _, res, _ in libs:
        if res:
            cmd += ["-S", res]
    extra = sorted({pkg for pkg, _, has_r in libs if has_r})
    if extra:
        cmd += ["--extra-packages", ":".join(extra)]
    assets = os.path.join(ROOT, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["-I", FRAMEWORK, "-J", R_DIR, "-F", os.path.join(T, "resources.ap_")]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit("aapt failed")
    # android:lStar became the libraries' own lStar above; androidx.core reads it under its
    # android: name too, so that name points at the same slot.
    for f in glob.glob(os.path.join(R_DIR, "**", "R.java"), recursive=True):
        s = open(f, encoding="utf-8").read()
        t = re.sub(r"(public static (?:final )?int ColorStateListItem_lStar\s*=\s*(\d+);)",
                   r"\1 public static final int ColorStateListItem_android_lStar = \2;", s)
        if t != s:
            open(f, "w", encoding="utf-8").write(t)


def test_config():
    d = os.path.join(T, "test-classes", "com", "android", "tools")
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\n" % os.path.join(ROOT, "src", "main", "AndroidManifest.xml"))
        f.write("android_resource_apk=%s\n" % os.path.join(T, "resources.ap_"))
        f.write("android_custom_package=com.draveno.patientportal\n")


if __name__ == "__main__":
    explode()
    copy_sources()
    run_aapt()
    test_config()
