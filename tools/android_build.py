#!/usr/bin/env python3
"""Android build steps that Maven lacks, run by the pom before compiling.

1. Puts each AAR's classes (classes.jar and libs/*.jar) into target/classes, the test-only AARs'
   into target/test-classes, each META-INF/*.kotlin_module under a name of its own.
2. Links src/main/res with the AARs' res through Debian's aapt (API 29's framework-res), after
   making the AARs' current resources readable to aapt v1, and pins every resource that the
   checked-in R.java names to R.java's number. Fails when a number drifts.
3. Writes each library's R class, names from its R.txt and numbers from the linked table.
4. Writes the file through which Robolectric finds the manifest and the resource apk.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'net.dorlarix.gvideo'
target = os.path.abspath(sys.argv[1])
top = os.path.dirname(target)
app_r = os.path.join(top, 'src/main/java', *APP_PACKAGE.split('.'), 'R.java')
manifest = os.path.join(top, 'src/main/AndroidManifest.xml')


def read_list(name):
    path = os.path.join(target, name)
    text = open(path).read().strip() if os.path.exists(path) else ''
    return [p for p in text.split(os.pathsep) if p]


def extract(aar, into):
    """Unzips the AAR once; copies its classes into `into`."""
    name = os.path.basename(aar)[:-4]
    root = os.path.join(target, 'aars', name)
    if not os.path.isdir(root):
        with zipfile.ZipFile(aar) as z:
            z.extractall(root)
    jars = [os.path.join(root, 'classes.jar')] + glob.glob(os.path.join(root, 'libs', '*.jar'))
    for jar in jars:
        if not os.path.exists(jar):
            continue
        with zipfile.ZipFile(jar) as z:
            for entry in z.infolist():
                if entry.is_dir():
                    continue
                out = entry.filename
                if out.endswith('.kotlin_module'):
                    out = 'META-INF/%s-%s.kotlin_module' % (name, os.path.basename(jar)[:-4])
                dest = os.path.join(into, out)
                os.makedirs(os.path.dirname(dest), exist_ok=True)
                with z.open(entry) as src, open(dest, 'wb') as dst:
                    shutil.copyfileobj(src, dst)
    return root


def framework_attrs():
    out = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r'android:attr/(\w+):', out))


local_attrs = set()


def fix_values(text, known):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen name="([^"]+)">([-\d.]+%)</dimen>',
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    # android: attributes declared inside declare-styleable must not repeat their format.
    text = re.sub(r'(<attr name="android:\w+")\s+format="[^"]*"', r'\1', text)
    text = re.sub(r'<attr format="[^"]*" (name="android:\w+")', r'<attr \1', text)

    def attr(m):
        if m.group(1) in known:
            return m.group(0)
        local_attrs.add(m.group(1))
        return '<attr name="android_%s"' % m.group(1)
    text = re.sub(r'<attr name="android:(\w+)"', attr, text)
    text = re.sub(r'\s*<item name="android:(\w+)">[^<]*</item>',
                  lambda m: m.group(0) if m.group(1) in known else '', text)
    return text


def fix_xml(text, known):
    text = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: m.group(0) if m.group(1) in known else '', text)
    return re.sub(r'"@id/', '"@+id/', text)


def copy_res(src, dest, known, macros):
    for folder in os.listdir(src):
        m = re.search(r'-v(\d+)', folder)
        if m and int(m.group(1)) > 29:
            continue
        # aapt v1 has no navigation type: a graph goes to xml/, named as navigation in values.
        into = 'xml' if folder == 'navigation' else folder
        os.makedirs(os.path.join(dest, into), exist_ok=True)
        for f in os.listdir(os.path.join(src, folder)):
            path = os.path.join(src, folder, f)
            out = os.path.join(dest, into, f)
            if folder == 'navigation':
                os.makedirs(os.path.join(dest, 'values'), exist_ok=True)
                open(os.path.join(dest, 'values', 'navigation_%s' % f), 'w').write(
                    '<resources><item type="navigation" name="%s">@xml/%s</item></resources>\n' % ((f[:-4],) * 2))
            if not f.endswith('.xml'):
                shutil.copyfile(path, out)
                continue
            text = open(path, encoding='utf-8').read()
            text = re.sub(r'@macro/(\w+)', lambda m: macros.get(m.group(1), m.group(0)), text)
            text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
            text = fix_values(text, known) if folder.startswith('values') else fix_xml(text, known)
            open(out, 'w', encoding='utf-8').write(text)


def read_macros(res):
    macros = {}
    for f in glob.glob(os.path.join(res, 'values*', '*.xml')):
        for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding='utf-8').read()):
            macros[name] = value.strip()
    return macros


def checked_in_r():
    """(type, name) -> number, from the app's R.java."""
    entries, kind = {}, None
    for line in open(app_r):
        m = re.match(r'\s*public static final class (\w+)', line)
        if m:
            kind = m.group(1)
        m = re.match(r'\s*public static final int (\w+) = (-?\d+);', line)
        if m and kind:
            entries[(kind, m.group(1))] = int(m.group(2)) & 0xffffffff
    return entries


def resource_name(kind, field):
    return field.replace('_', '.') if kind == 'style' else field


def write_public(entries, res_dir, defined):
    lines = ['<?xml version="1.0" encoding="utf-8"?>', '<resources>']
    for (kind, field), number in sorted(entries.items(), key=lambda e: e[1]):
        name = resource_name(kind, field)
        if (kind, name) in defined:
            lines.append('  <public type="%s" name="%s" id="0x%08x"/>' % (kind, name, number))
    lines.append('</resources>')
    os.makedirs(os.path.join(res_dir, 'values'), exist_ok=True)
    open(os.path.join(res_dir, 'values', 'public.xml'), 'w').write('\n'.join(lines) + '\n')


def defined_resources(res_dir):
    names = set()
    for folder in os.listdir(res_dir):
        kind = folder.split('-')[0]
        for f in os.listdir(os.path.join(res_dir, folder)):
            path = os.path.join(res_dir, folder, f)
            if kind != 'values':
                names.add((kind, os.path.splitext(os.path.splitext(f)[0])[0]))
            if f.endswith('.xml'):
                text = open(path, encoding='utf-8').read()
                for tag, typ, name in re.findall(r'<(\w+)(?: type="(\w+)")? name="([^"]+)"', text):
                    if kind == 'values' and tag not in ('attr', 'public', 'macro', 'enum', 'flag'):
                        real = typ or {'string-array': 'array', 'integer-array': 'array',
                                       'declare-styleable': 'styleable'}.get(tag, tag)
                        names.add((real, name))
    return names


def read_table(path):
    ints, arrays = {}, {}
    for line in open(path):
        parts = line.split(None, 3)
        if parts[0] == 'int[]':
            arrays[parts[2]] = parts[3].strip()
        else:
            ints[(parts[1], parts[2])] = parts[3].strip()
    return ints, arrays


def write_library_r(package, lib_txt, ints, arrays):
    by_kind = {}
    for line in open(lib_txt):
        parts = line.split(None, 3)
        if len(parts) < 4:
            continue
        if parts[0] == 'int[]':
            value = '{ %s }' % arrays.get(parts[2], '').strip('{} ') if parts[2] in arrays else '{}'
            by_kind.setdefault('styleable', []).append('public static final int[] %s = %s;' % (parts[2], value))
        else:
            value = ints.get((parts[1], parts[2]), '0')
            by_kind.setdefault(parts[1], []).append('public static final int %s = %s;' % (parts[2], value))
    out = os.path.join(target, 'src', *package.split('.'), 'R.java')
    os.makedirs(os.path.dirname(out), exist_ok=True)
    with open(out, 'w') as f:
        f.write('package %s;\n\npublic final class R {\n' % package)
        for kind, fields in sorted(by_kind.items()):
            f.write('  public static final class %s {\n    %s\n  }\n' % (kind, '\n    '.join(fields)))
        f.write('}\n')


def main():
    classes = os.path.join(target, 'classes')
    test_classes = os.path.join(target, 'test-classes')
    aars = read_list('aars.txt')
    roots = [extract(a, classes) for a in aars]
    for a in read_list('test-aars.txt'):
        if a not in aars:
            extract(a, test_classes)
    # Dependents before what they depend on: Material's resources win over AppCompat's.
    roots.sort(key=lambda r: 0 if 'material-' in os.path.basename(r) else 1)

    known = framework_attrs()
    res_root = os.path.join(target, 'res')
    shutil.rmtree(res_root, ignore_errors=True)
    app_res = os.path.join(res_root, 'app')
    shutil.copytree(os.path.join(top, 'src/main/res'), app_res)
    entries = checked_in_r()
    write_public(entries, app_res, defined_resources(app_res))
    args = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--min-sdk-version', '24',
            '-M', manifest, '-I', FRAMEWORK, '-S', app_res]
    libraries = []
    for i, root in enumerate(roots):
        res = os.path.join(root, 'res')
        if os.path.isdir(res) and os.listdir(res):
            dest = os.path.join(res_root, str(i))
            copy_res(res, dest, known, read_macros(res))
            args += ['-S', dest]
        r_txt = os.path.join(root, 'R.txt')
        if os.path.exists(r_txt) and os.path.getsize(r_txt):
            package = re.search(r'package="([^"]+)"', open(os.path.join(root, 'AndroidManifest.xml')).read()).group(1)
            libraries.append((package, r_txt))
    # The android: attributes that API 29 lacks become local ones, so their styleable fields stay.
    os.makedirs(os.path.join(res_root, 'local', 'values'))
    open(os.path.join(res_root, 'local', 'values', 'attrs.xml'), 'w').write(
        '<resources>%s</resources>\n' % ''.join('<attr name="android_%s"/>' % a for a in sorted(local_attrs)))
    args += ['-S', os.path.join(res_root, 'local')]
    # The app's assets and the libraries', merged into one folder (the app's win).
    assets = os.path.join(target, 'assets')
    shutil.rmtree(assets, ignore_errors=True)
    for folder in [os.path.join(r, 'assets') for r in roots] + [os.path.join(top, 'src/main/assets')]:
        if os.path.isdir(folder):
            shutil.copytree(folder, assets, dirs_exist_ok=True)
    if os.path.isdir(assets):
        args += ['-A', assets]
    gen = os.path.join(target, 'aapt')
    os.makedirs(gen, exist_ok=True)
    args += ['-F', os.path.join(target, 'resources.ap_'), '-J', gen, '--output-text-symbols', gen]
    subprocess.run(args, check=True)

    ints, arrays = read_table(os.path.join(gen, 'R.txt'))
    numbers = {int(v, 16): k for k, v in ints.items() if k[0] != 'styleable'}
    drift = []
    for (kind, field), number in entries.items():
        linked = ints.get((kind, field))
        if linked is not None and int(linked, 16) != number:
            drift.append('%s/%s: R.java %#x, linked %s' % (kind, field, number, linked))
        elif linked is None and number in numbers:
            print('warning: %s/%s is not in res yet; its number %#x is linked as %s/%s'
                  % ((kind, field, number) + numbers[number]))
    if drift:
        sys.exit('R.java and the linked resources differ:\n  ' + '\n  '.join(drift))

    done = {APP_PACKAGE}
    for package, r_txt in libraries:
        if package not in done:
            done.add(package)
            write_library_r(package, r_txt, ints, arrays)

    config = os.path.join(test_classes, 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n'
                % (manifest, os.path.join(target, 'resources.ap_'), APP_PACKAGE))


main()
