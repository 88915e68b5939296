#!/usr/bin/env python3
"""View binding, as Android's build generates it: `viewbinding.py <build dir>` writes a binding class
for each layout in src/main/res/layout whose class databinding/ does not hold, shaped like the
committed ones, into <build dir>/generated-sources/viewbinding."""
import glob, os, re, shutil, sys
import xml.etree.ElementTree as ET

base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
PKG = "com.jalvotro.wearfashion.app.databinding"
committed = os.path.join(base, "src", "main", "java", *PKG.split("."))
out = os.path.join(sys.argv[1], "generated-sources", "viewbinding", *PKG.split("."))
ID = "{http://schemas.android.com/apk/res/android}id"

def camel(name):
    return re.sub(r"_(\w)", lambda m: m.group(1).upper(), name)

def binding(layout):
    name = camel(layout)
    return name[0].upper() + name[1:] + "Binding"

def view_class(tag):
    if "." in tag:
        return tag
    if tag == "WebView":
        return "android.webkit.WebView"
    return ("android.view." if tag in ("View", "SurfaceView", "TextureView", "ViewStub") else "android.widget.") + tag

def generate(layout, root):
    cls, root_type = binding(layout), view_class(root.tag).rsplit(".", 1)[-1]
    imports = {"android.view.LayoutInflater", "android.view.View", "android.view.ViewGroup", view_class(root.tag),
               "androidx.annotation.NonNull", "androidx.annotation.Nullable", "androidx.viewbinding.ViewBinding",
               "com.jalvotro.wearfashion.app.R"}
    fields = []
    for el in root.iter():
        if el.get(ID):
            rid = el.get(ID).split("/")[-1]
            kind = binding(el.get("layout").split("/")[-1]) if el.tag == "include" else view_class(el.tag)
            if "." in kind:
                imports.add(kind)
            if el is not root:
                imports.add("androidx.viewbinding.ViewBindings")
            fields.append((camel(rid), rid, kind.rsplit(".", 1)[-1], el is root, el.tag == "include"))
    fields.sort()
    body, args = [], []
    for name, rid, kind, is_root, include in fields:
        if is_root:
            body.append("      %s %s = (%s) rootView;\n" % (kind, name, kind))
        else:
            body.append("      id = R.id.%s;\n      %s %s = ViewBindings.findChildViewById(rootView, id);\n"
                        "      if (%s == null) {\n        break missingId;\n      }\n"
                        % (rid, "View" if include else kind, name, name))
            if include:
                body.append("      %s binding_%s = %s.bind(%s);\n" % (kind, name, kind, name))
        body.append("\n")
        args.append(("binding_" if include else "") + name)
    ret = "      return new %s(%s);\n" % (cls, ", ".join(["(%s) rootView" % root_type] + args))
    if any(not f[3] for f in fields):
        bind = ("    int id;\n    missingId: {\n%s%s    }\n    String missingId = rootView.getResources()"
                ".getResourceName(id);\n    throw new NullPointerException(\"Missing required view with ID: \""
                ".concat(missingId));\n" % ("".join(body), ret))
    else:
        bind = ("    if (rootView == null) {\n      throw new NullPointerException(\"rootView\");\n    }\n"
                + "".join(body + [ret]).replace("\n\n", "\n").replace("      ", "    "))
    decl = "".join("  @NonNull\n  public final %s %s;\n\n" % (f[2], f[0]) for f in fields)
    params = "".join(", @NonNull %s %s" % (f[2], f[0]) for f in fields)
    assign = "".join("    this.%s = %s;\n" % (f[0], f[0]) for f in fields)
    imports = "".join("import %s;\n" % i for i in sorted(imports))
    return f"""package {PKG};

{imports}
public final class {cls} implements ViewBinding {{
  @NonNull
  private final {root_type} rootView;

{decl}  private {cls}(@NonNull {root_type} rootView{params}) {{
    this.rootView = rootView;
{assign}  }}

  @Override
  @NonNull
  public {root_type} getRoot() {{
    return rootView;
  }}

  @NonNull
  public static {cls} inflate(@NonNull LayoutInflater inflater) {{
    return inflate(inflater, null, false);
  }}

  @NonNull
  public static {cls} inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {{
    View root = inflater.inflate(R.layout.{layout}, parent, false);
    if (attachToParent) {{
      parent.addView(root);
    }}
    return bind(root);
  }}

  @NonNull
  public static {cls} bind(@NonNull View rootView) {{
{bind}  }}
}}
"""

shutil.rmtree(out, ignore_errors=True)
os.makedirs(out)
for path in sorted(glob.glob(os.path.join(base, "src", "main", "res", "layout", "*.xml"))):
    layout = os.path.basename(path)[:-4]
    if not os.path.exists(os.path.join(committed, binding(layout) + ".java")):
        with open(os.path.join(out, binding(layout) + ".java"), "w", encoding="utf-8") as f:
            f.write(generate(layout, ET.parse(path).getroot()))
