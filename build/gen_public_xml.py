#!/usr/bin/env python3
"""Writes values/public.xml and values/ids.xml into a copy of res/, from R.java.

aapt gives a resource that public.xml does not pin the next free id of its type, which may be
the id R.java gives to another name, so every resource defined under res/ is pinned to its
R.java id; a resource that R.java lacks stops the build.  Every R.id name is declared in ids.xml.
usage: gen_public_xml.py R.java res-dir
"""
import os, re, sys
import xml.etree.ElementTree as ET

FILE_TYPES = {'drawable', 'layout', 'anim', 'xml', 'raw', 'menu', 'color', 'mipmap'}
VALUE_TAGS = {'string': 'string', 'color': 'color', 'dimen': 'dimen', 'style': 'style', 'string-array': 'array',
              'integer-array': 'array', 'array': 'array', 'attr': 'attr', 'drawable': 'drawable', 'integer': 'integer',
              'bool': 'bool'}
GENERATED = {'public.xml', 'ids.xml'}


def parse_r(path):
    res, cur = {}, None
    for line in open(path, encoding='utf-8'):
        m = re.match(r'\s*public static final class (\w+)', line)
        if m:
            cur = m.group(1)
            continue
        m = re.match(r'\s*public static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+|-?\d+)\s*;', line)
        if m and cur != 'styleable':
            res[(cur, m.group(1))] = int(m.group(2), 0)
    return res


def defined_resources(res_dir):
    found = set()
    for d in sorted(os.listdir(res_dir)):
        rtype = d.split('-')[0]
        for f in sorted(os.listdir(os.path.join(res_dir, d))):
            p = os.path.join(res_dir, d, f)
            if rtype == 'values':
                if f in GENERATED or not f.endswith('.xml'):
                    continue
                for el in ET.parse(p).getroot():
                    name = el.get('name')
                    if el.tag == 'item' and el.get('type') and name:
                        found.add((el.get('type'), name))
                    elif el.tag == 'declare-styleable':
                        found |= {('attr', a.get('name')) for a in el.iter('attr') if ':' not in a.get('name')}
                    elif el.tag in VALUE_TAGS and name:
                        found.add((VALUE_TAGS[el.tag], name))
                    found |= {('id', s.get('name')) for s in el.iter() if s.tag in ('enum', 'flag')}
            elif rtype in FILE_TYPES:
                found.add((rtype, f.split('.')[0]))
            if p.endswith('.xml') and rtype != 'raw':
                found |= {('id', n) for n in re.findall(r'@\+id/([A-Za-z0-9_.]+)', open(p, encoding='utf-8').read())}
    return found


def main():
    rjava, res_dir = sys.argv[1:3]
    R = parse_r(rjava)
    values = os.path.join(res_dir, 'values')
    os.makedirs(values, exist_ok=True)
    ids = sorted(n for (t, n) in R if t == 'id')
    with open(os.path.join(values, 'ids.xml'), 'w', encoding='utf-8') as fh:
        fh.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        fh.writelines('    <item type="id" name="%s"/>\n' % n for n in ids)
        fh.write('</resources>\n')
    found = defined_resources(res_dir) | {('id', n) for n in ids}
    unknown = sorted(r for r in found if r not in R)
    if unknown:
        sys.exit('not in R.java: ' + ', '.join('%s/%s' % r for r in unknown))
    with open(os.path.join(values, 'public.xml'), 'w', encoding='utf-8') as fh:
        fh.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        for t, n in sorted(found, key=lambda r: R[r]):
            fh.write('    <public type="%s" name="%s" id="0x%08x"/>\n' % (t, n, R[(t, n)]))
        fh.write('</resources>\n')


if __name__ == '__main__':
    main()
