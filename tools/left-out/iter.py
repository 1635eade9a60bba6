#!/usr/bin/env python3
# Part of tools/left-out (see run.sh): compiles, leaves out failing files, repeats until the build is green;
# state in target/iter-excluded.json
import json, os, re, subprocess, sys, collections
ROOT=os.environ.get('ROOT',os.getcwd()); SRC=ROOT+'/src/main/java'
st=ROOT+'/target/iter-excluded.json'; os.makedirs(ROOT+'/target',exist_ok=True)
ex=json.load(open(st)) if os.path.exists(st) else {}
def allfiles():
    out=[]
    for dp,dn,fn in os.walk(SRC):
        for f in fn:
            if f.endswith(('.kt','.java')): out.append(os.path.relpath(os.path.join(dp,f),SRC))
    return sorted(out)
FILES=allfiles()
def pre():
    # README entries with a reason of their own (not one that this script writes) stay
    try:
        for m in re.finditer(r'^- `src/main/java/([^`]+)` — (.*)$',open(ROOT+'/README.md').read(),re.M):
            p,why=m.group(1),m.group(2)
            if why.startswith(('does not compile yet','needs ','tmp','a part of another file','copy of library','misplaced copy','superseded by the R')): continue
            for f in FILES:
                if f==p or (p.endswith('/') and f.startswith(p)): ex.setdefault(f,why)
    except FileNotFoundError: pass
    for f in FILES:
        b=os.path.basename(f)
        if re.search(r'\.\d+\.(kt|java)$',b): ex.setdefault(f,'a part of another file of the same class, not merged yet')
        for lib in ('com/google/','com/mapbox/','com/okta/','androidx/tracing/','org/bouncycastle/'):
            if f.startswith(lib): ex.setdefault(f,'copy of library code')
        if f.startswith('src/'): ex.setdefault(f,'misplaced copy (src/main/kotlin), not moved yet')
        if re.search(r'(^|/)R\$\w+\.java$',f): ex.setdefault(f,'superseded by the R that aapt generates')
info={}
def parse(f):
    if f in info: return info[f]
    t=open(os.path.join(SRC,f),encoding='utf-8',errors='replace').read()
    m=re.search(r'^\s*package\s+([\w.]+)',t,re.M); pkg=m.group(1) if m else ''
    imps=set(re.findall(r'^\s*import\s+([\w.]+)',t,re.M))
    decl=set(re.findall(r'^(?:[ \t]{0,0})(?:(?:public|private|internal|protected|abstract|open|final|sealed|data|enum|annotation|inline|value|fun|static|inner)\s+)*(?:class|interface|object|typealias|@interface|enum)\s+(\w+)',t,re.M))
    decl|=set(re.findall(r'^(?:(?:public|internal|private|inline|suspend|operator|infix)\s+)*fun\s+(?:<[^>]*>\s*)?(?:[\w.<>?]+\.)?(\w+)\s*\(',t,re.M))
    decl|=set(re.findall(r'^(?:(?:public|internal|private|const)\s+)*va[lr]\s+(?:[\w.<>?]+\.)?(\w+)',t,re.M))
    words=set(re.findall(r'\b[A-Za-z_]\w*\b',t))
    info[f]=(pkg,imps,decl,words); return info[f]
def cascade():
    changed=True
    while changed:
        changed=False
        keep=[f for f in FILES if f not in ex]
        kept_decl=collections.defaultdict(set)
        for f in keep:
            p,_,d,_=parse(f)
            for n in d: kept_decl[p].add(n)
        # names the build generates (target/generated-sources/protobuf) stay declared
        for dp,dn,fn in os.walk(ROOT+'/target/generated-sources/protobuf'):
            for g in fn:
                if g.endswith('.java'):
                    t=open(os.path.join(dp,g)).read()
                    m=re.search(r'^\s*package\s+([\w.]+)',t,re.M)
                    kept_decl[m.group(1) if m else ''].add(g[:-5])
        gone=collections.defaultdict(dict)
        for f in ex:
            if f not in FILES or '$' in f: continue
            p,_,d,_=parse(f)
            for n in d:
                if n not in kept_decl[p]: gone[p][n]=f
        for f in keep:
            p,imps,d,w=parse(f)
            why=None
            for i in imps:
                q,_,n=i.rpartition('.')
                if n in gone.get(q,{}): why=gone[q][n]; break
            if not why:
                imported={i.rpartition('.')[2] for i in imps if i.rpartition('.')[0]!=p}
                for n,src in gone.get(p,{}).items():
                    if n in w and n not in d and n not in imported: why=src; break
            if why:
                ex[f]='needs %s, which is left out'%why; changed=True
def write_readme():
    base=open(ROOT+'/README.md').read().split('## Left out of the build')[0]+'## Left out of the build\n\nThe build compiles every file under src/main/java except those listed here (one line each, path — why).\n'
    lines=[]
    for f in sorted(ex):
        if f in FILES: lines.append('- `src/main/java/%s` — %s'%(f,ex[f]))
    open(ROOT+'/README.md','w').write(base+'\n'+'\n'.join(lines)+'\n')
def build():
    # no stale classes of an earlier round: the AAR classes are unpacked again by the build
    subprocess.run(['rm','-rf',ROOT+'/target/classes',ROOT+'/target/maven-status'])
    r=subprocess.run(['mvn','-B','-o','-q','compile','-Dres.dir='+os.environ.get('RES','src/main/res')],cwd=ROOT,capture_output=True,text=True)
    out=r.stdout+r.stderr
    open(ROOT+'/target/iter-last.log','w').write(out)
    errs=collections.OrderedDict()
    for m in re.finditer(r'\[ERROR\] file://%s/target/src-main/(\S+?\.kt):\d+:\d+ (.*)'%ROOT,out):
        errs.setdefault(m.group(1),m.group(2))
    for m in re.finditer(r'\[ERROR\] %s/target/src-main/(\S+?\.(?:java|kt)):\[\d+,\d+\] (.*)'%ROOT,out):
        errs.setdefault(m.group(1),m.group(2))
    return r.returncode,errs,out
pre(); cascade()
def loop(n, predict):
  for it in range(n):
    write_readme()
    json.dump(ex,open(st,'w'),indent=0)
    rc,errs,out=build()
    print('iter',it,'rc',rc,'errors in',len(errs),'files; excluded',len(ex),'of',len(FILES),flush=True)
    if rc==0: return True
    if not errs:
        print(out[-3000:]); return False
    for f,msg in errs.items():
        msg=msg.replace('`',"'")[:120]
        ex[f]='does not compile yet: '+msg
    if predict: cascade()
  return False
if loop(int(sys.argv[1]) if len(sys.argv)>1 else 30, True):
    # the predictions over-reach: take back what they left out, and let the compiler alone decide
    back=[f for f,w in ex.items() if w.startswith('needs ')]
    for f in back: del ex[f]
    print('taking back',len(back),flush=True)
    if not loop(30, False):
        sys.exit(1)
write_readme(); json.dump(ex,open(st,'w'),indent=0)
sys.exit(0)
