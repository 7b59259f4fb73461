#!/usr/bin/env python3
"""Developer tool: finds the files that do not compile yet and writes build/excluded.txt.

Compiles (mvn compile), takes every file with an error, adds every file that names a class of
an excluded file (same package, import or full name), and repeats until the build is clean.
Files listed in build/keep-out.txt are always excluded.
Usage: python3 build/shrink.py [--from-scratch]
"""
import os, re, subprocess, sys, collections

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, "src", "main", "java")
LIST = os.path.join(ROOT, "build", "excluded.txt")


def files():
    out = {}
    for dp, _, fs in os.walk(SRC):
        for f in fs:
            if f.endswith((".java", ".kt")):
                rel = os.path.relpath(os.path.join(dp, f), SRC)
                out[rel] = open(os.path.join(dp, f), encoding="utf-8", errors="replace").read()
    return out


def graph(srcs):
    """dependents[f] = files that may refer to a class declared in f."""
    decl = {}
    for rel, s in srcs.items():
        pkg = (re.search(r"^\s*package\s+([\w.]+)", s, re.M) or [None, ""])[1]
        names = set(re.findall(r"^(?:[\w@ ]*\s)?(?:class|interface|enum|object|typealias)\s+(\w+)", s, re.M))
        names |= set(re.findall(r"^(?:[\w@ ]*\s)?fun\s+(?:<[^>]*>\s*)?(?:[\w.<>?]+\.)?(\w+)\s*\(", s, re.M)) if rel.endswith(".kt") else set()
        names.add(os.path.basename(rel).rsplit(".", 1)[0])
        decl[rel] = (pkg, names)
    by_name = collections.defaultdict(set)
    for rel, (pkg, names) in decl.items():
        for n in names:
            by_name[n].add(rel)
    deps = collections.defaultdict(set)
    for rel, s in srcs.items():
        pkg = decl[rel][0]
        imports = set(re.findall(r"^\s*import\s+(?:static\s+)?([\w.]+)", s, re.M))
        star = {i for i in re.findall(r"^\s*import\s+([\w.]+)\.\*", s, re.M)}
        tokens = set(re.findall(r"\b[A-Za-z_]\w*\b", s))
        for t in tokens:
            for other in by_name.get(t, ()):
                if other == rel:
                    continue
                opkg = decl[other][0]
                if opkg == pkg or opkg in star or any(i == opkg + "." + t or i.startswith(opkg + "." + t + ".") for i in imports) \
                        or (opkg + "." + t) in s:
                    deps[other].add(rel)
    return deps


def compile_errors():
    r = subprocess.run(["mvn", "-o", "-B", "clean", "compile"], cwd=ROOT, capture_output=True, text=True)
    bad = {}
    for m in re.finditer(r"\[ERROR\] (?:file://)?/[^ :\n]*?/target/src/([^ :\n\[]+\.(?:kt|java))[:\[][^ ]* (.*)", r.stdout):
        bad.setdefault(m.group(1), m.group(2).strip()[:100])
    ok = "BUILD SUCCESS" in r.stdout
    if not ok and not bad:
        sys.stdout.write(r.stdout[-5000:])
        sys.exit("build failed without file errors")
    return ok, bad


def main():
    srcs = files()
    deps = graph(srcs)
    keep_out = {}
    ko = os.path.join(ROOT, "build", "keep-out.txt")
    if os.path.exists(ko):
        keep_out = {l.split("#")[0].strip(): l.split("#", 1)[1].strip() for l in open(ko) if l.split("#")[0].strip()}
    excluded = {k: "kept out: " + keep_out[k] for k in keep_out}
    if "--from-scratch" not in sys.argv and os.path.exists(LIST):
        for l in open(LIST):
            if l.split("#")[0].strip():
                excluded.setdefault(l.split("#")[0].strip(), l.split("#", 1)[1].strip() if "#" in l else "")
    rounds = 0
    while True:
        write(excluded)
        ok, bad = compile_errors()
        rounds += 1
        print("round %d: %d files with errors, %d excluded" % (rounds, len(bad), len(excluded)), flush=True)
        if ok:
            break
        todo = [(f, "error: " + msg) for f, msg in bad.items()]
        while todo:
            f, why = todo.pop()
            if f in excluded:
                continue
            excluded[f] = why
            todo.extend((d, "uses " + f) for d in deps.get(f, ()))
    # The class-name links above are wider than real use: try again every file left out only for
    # using another, and this time take out only the files that fail, until the build is clean.
    retry = {f for f, why in excluded.items() if why.startswith("uses ")}
    if retry:
        kept = {f: why for f, why in excluded.items() if f not in retry}
        while True:
            write(kept)
            ok, bad = compile_errors()
            rounds += 1
            print("round %d (retry): %d files with errors, %d excluded" % (rounds, len(bad), len(kept)), flush=True)
            if ok:
                break
            if all(f in kept for f in bad):
                sys.exit("the files with errors are already left out")
            for f, msg in bad.items():
                kept[f] = excluded.get(f) if f in retry else "error: " + msg
        excluded = kept
    print("in the build: %d of %d" % (len(srcs) - len(set(excluded) & set(srcs)), len(srcs)))


def write(excluded):
    with open(LIST, "w") as f:
        f.write("# Files of src/main/java not in the build yet (README: 'Left out'), each with why. Made by build/shrink.py.\n")
        for e in sorted(excluded):
            f.write("%s  # %s\n" % (e, excluded[e]) if excluded[e] else e + "\n")


if __name__ == "__main__":
    main()
