#!/usr/bin/env python3
"""Android build steps that Maven has no plugin for; pom.xml runs it in generate-sources.

1. Unpacks the AARs that Maven copied to target/aar: their classes into target/classes, their res/
   (rewritten for aapt v1) into target/aar-res/.
2. Pins the app's resources to the ids of the committed R.java (values/public.xml), links
   src/main/res with the AARs' res through Debian's aapt v1 and keeps the committed R.java files.
3. Writes the view-binding classes that databinding/ lacks (tools/viewbinding.py), and
   Robolectric's test_config.properties.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
framework_res = sys.argv[1] if len(sys.argv) > 1 else "/usr/share/android-framework-res/framework-res.apk"
target = sys.argv[2] if len(sys.argv) > 2 else os.path.join(base, "target")
main = os.path.join(base, "src", "main")
APP = "com.jalvotro.wearfashion.app"
r_java = os.path.join(main, "java", *APP.split("."), "R.java")
gen = os.path.join(target, "generated-sources", "aapt")

def rewrite_values(text):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
    text = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"', r'<attr name="\1"', text)
    return re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)

def unpack_aars():
    """Returns the res folders and the packages of the AARs that have resources."""
    classes = os.path.join(target, "classes")
    os.makedirs(classes, exist_ok=True)
    res_dirs, packages = [], []
    for aar in sorted(glob.glob(os.path.join(target, "aar", "*.aar"))):
        name = os.path.basename(aar)[:-4]
        with zipfile.ZipFile(aar) as z:
            for entry in z.namelist():
                if entry == "classes.jar" or re.match(r"libs/[^/]+\.jar$", entry):
                    with z.open(entry) as jar, zipfile.ZipFile(jar) as j:
                        j.extractall(classes, [n for n in j.namelist() if not n.startswith("META-INF/versions/")])
            entries = [n for n in z.namelist() if n.startswith("res/") and not n.endswith("/")]
            if not any("/values" not in n or "<" in z.read(n).decode("utf-8", "replace").split("<resources", 1)[-1]
                       for n in entries):
                continue
            out = os.path.join(target, "aar-res", name)
            shutil.rmtree(out, ignore_errors=True)
            ids = set()
            for n in entries:
                folder = n.split("/")[1]
                if re.search(r"-v(\d+)", folder) and int(re.search(r"-v(\d+)", folder).group(1)) >= 30:
                    continue
                data = z.read(n)
                if n.endswith(".xml"):
                    text = data.decode("utf-8")
                    ids.update(re.findall(r'@\+id/([\w.]+)', text))
                    if folder.startswith("values"):
                        text = rewrite_values(text)
                    data = text.encode("utf-8")
                path = os.path.join(out, *n.split("/")[1:])
                os.makedirs(os.path.dirname(path), exist_ok=True)
                with open(path, "wb") as f:
                    f.write(data)
            # aapt v1 needs an id declared before a forward @id/ reference to it
            os.makedirs(os.path.join(out, "values"), exist_ok=True)
            with open(os.path.join(out, "values", "aar_ids.xml"), "w") as f:
                f.write("<resources>\n%s</resources>\n" % "".join(
                    '  <item type="id" name="%s"/>\n' % i for i in sorted(ids)))
            res_dirs.append(out)
            manifest = z.read("AndroidManifest.xml").decode("utf-8")
            packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
    return res_dirs, packages

def app_resources(res):
    """(type, name) of each resource that the app's res/ holds."""
    found = set()
    for path in glob.glob(os.path.join(res, "*", "*")):
        folder, file = path.split(os.sep)[-2:]
        kind = folder.split("-")[0]
        if kind != "values":
            found.add((kind, file.split(".")[0]))
        if file.endswith(".xml"):
            with open(path, encoding="utf-8") as f:
                text = f.read()
            if kind != "values":
                found.update(("@+id", i) for i in re.findall(r'@\+id/(\w+)', text))
            else:
                for tag, attrs in re.findall(r'<([\w-]+)((?:\s+[\w:]+="[^"]*")*)\s*/?>', text):
                    name = re.search(r'\bname="([^"]+)"', attrs)
                    kind_attr = re.search(r'\btype="([^"]+)"', attrs)
                    kind = {"string-array": "array", "integer-array": "array", "declare-styleable": None,
                            "item": kind_attr and kind_attr.group(1)}.get(tag, tag)
                    if name and kind:
                        found.add((kind, name.group(1).replace(".", "_")))
    return found

def committed_ids():
    ids, kind = [], None
    with open(r_java, encoding="utf-8") as f:
        for line in f:
            m = re.match(r"\s*public static final class (\w+)", line)
            if m:
                kind = m.group(1)
            m = re.match(r"\s*public static final int (\w+) = (\w+);", line)
            if m:
                ids.append((kind, m.group(1), int(m.group(2), 0)))
    return ids

def link(res_dirs, packages):
    app_res = os.path.join(target, "app-res")
    shutil.rmtree(app_res, ignore_errors=True)
    shutil.copytree(os.path.join(main, "res"), app_res)
    have = app_resources(app_res)
    os.makedirs(os.path.join(app_res, "values"), exist_ok=True)
    # aapt v1 pins an id only when a values file declares it
    with open(os.path.join(app_res, "values", "layout_ids.xml"), "w") as f:
        f.write("<resources>\n%s</resources>\n" % "".join(
            '  <item type="id" name="%s"/>\n' % name for kind, name in sorted(have)
            if kind == "@+id" and ("id", name) not in have))
    with open(os.path.join(app_res, "values", "public.xml"), "w") as f:
        f.write("<resources>\n")
        for kind, name, value in committed_ids():
            # aapt v1 keeps type 01 for attr, so anim cannot keep its ids
            if ((kind, name) in have or kind == "id" and ("@+id", name) in have) and kind != "anim":
                style = name.replace("_", ".") if kind == "style" else name
                f.write('  <public type="%s" name="%s" id="0x%08x"/>\n' % (kind, style, value))
        f.write("</resources>\n")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(main, "AndroidManifest.xml"), "-I", framework_res, "-S", app_res]
    for d in res_dirs:
        cmd += ["-S", d]
    assets = os.path.join(main, "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["--extra-packages", ":".join(packages), "-J", gen, "-F", os.path.join(target, "resources.ap_")]
    subprocess.run(cmd, check=True)
    # the committed R.java files stay the ids
    os.remove(os.path.join(gen, *APP.split("."), "R.java"))

def test_config():
    folder = os.path.join(target, "test-classes", "com", "android", "tools")
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\n" % os.path.join(main, "AndroidManifest.xml"))
        f.write("android_resource_apk=%s\n" % os.path.join(target, "resources.ap_"))
        f.write("android_merged_assets=%s\n" % os.path.join(main, "assets"))
        f.write("android_custom_package=%s\n" % APP)

if __name__ == "__main__":
    # the res folders of material and appcompat come first among the libraries
    dirs, pkgs = unpack_aars()
    order = lambda d: (0 if "material" in d else 1 if "appcompat" in d else 2, d)
    link(sorted(dirs, key=order), pkgs)
    binding = os.path.join(base, "tools", "viewbinding.py")
    if os.path.exists(binding):
        subprocess.run([sys.executable, binding, target], check=True)
    test_config()
