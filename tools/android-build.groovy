// Runs once per build at generate-sources (gmavenplus-plugin:execute; bindings: project, session, log).
// 1. Maven never puts an AAR on a class path: unzip each resolved AAR once (target/aars/G/A/V/) and
//    point the artifact at its classes.jar with the 'jar' handler, so compile, test-compile and
//    surefire all see it (transitive and test-scope AARs such as androidx.test:monitor included).
// 2. aapt (Debian package 'aapt'): src/main/res + every AAR's res -> R.java of the app package, R.txt,
//    and a resource apk that Robolectric loads (src/test/resources/com/android/tools/test_config.properties).
//    Each AAR's package gets an R class with only the symbols of its own R.txt, numbered as in the app.
import org.apache.maven.artifact.handler.manager.ArtifactHandlerManager
import java.util.zip.ZipFile

// AAPT2-era library resources that Debian's aapt (v1) rejects, rewritten once per unpacked AAR:
// <id name=x/> -> <item type="id" name=x/>; every id a file uses declared in values/aapt1-ids.xml; <macro> definitions inlined at their @macro/ uses;
// a unitless <dimen> becomes a float item; in a <declare-styleable> an attr listed twice is kept once and android:* attrs lose their format=.
def aapt1Compat(File res) {
    // the platform resources are Android 10's (API 29): drop folders for API 30 and up, and attrs that API 29 lacks
    res.eachDir { if (it.name =~ /-v(3\d|[4-9]\d)(-|$)/) it.deleteDir() }
    def macros = [:]
    def xmls = []; res.eachFileRecurse { if (it.name.endsWith('.xml')) xmls << it }
    xmls.findAll { it.parentFile.name.startsWith('values') }.each { f ->
        def t = f.getText('UTF-8')
        def t2 = t.replaceAll(/<id name="([^"]+)"\s*(\/>|><\/id>)/, '<item type="id" name="$1"/>')
        t2 = t2.replaceAll(/(?s)<macro name="([^"]+)">(.*?)<\/macro>/) { all, n, v -> macros[n] = v.trim(); '' }
        t2 = t2.replaceAll(/\s*<attr name="android:lStar"\/>/, '')
        t2 = t2.replaceAll(/<dimen name="([^"]+)">\s*([-0-9.]+%p?)\s*<\/dimen>/, '<item name="$1" type="dimen" format="fraction">$2</item>')
        t2 = t2.replaceAll(/<dimen name="([^"]+)">\s*([-0-9.]+)\s*<\/dimen>/, '<item name="$1" type="dimen" format="float">$2</item>')
        t2 = t2.replaceAll(/(?s)<declare-styleable[^>]*>.*?<\/declare-styleable>/) { block ->
            def seen = [] as Set
            block.replaceAll(/(?s)<attr\b[^>]*?\bname="([^"]+)"[^>]*?(\/>|>.*?<\/attr>)/) { a, n, rest ->
                !seen.add(n) ? '' : n.startsWith('android:') ? a.replaceAll(/\s*format="[^"]*"/, '') : a }
        }
        if (t2 != t) f.setText(t2, 'UTF-8')
    }
    // ids that layouts use as @id/x before some other file defines them with @+id/x
    def defined = [] as Set, used = [] as Set
    xmls.each { f ->
        def t = f.getText('UTF-8')
        (t =~ /<item[^>]*type="id"[^>]*name="([^"]+)"|<item[^>]*name="([^"]+)"[^>]*type="id"/).each { m -> defined << (m[1] ?: m[2]) }
        (t =~ /@\+?id\/([A-Za-z0-9_.]+)/).each { m -> used << m[1] }
    }
    def missing = used - defined
    if (missing) new File(res, 'values/aapt1-ids.xml').with { parentFile.mkdirs()
        setText('<resources>\n' + missing.sort().collect { "  <item type=\"id\" name=\"$it\"/>" }.join('\n') + '\n</resources>\n', 'UTF-8') }
    if (macros) xmls.each { f ->
        def t = f.getText('UTF-8'), t2 = t
        for (int i = 0; i < 5 && t2.contains('@macro/'); i++)
            t2 = t2.replaceAll(/@macro\/([A-Za-z0-9_.]+)/) { all, n -> macros.containsKey(n) ? macros[n] : all }
        if (t2 != t) f.setText(t2, 'UTF-8')
    }
}

def target = new File(project.build.directory)

// 0. Sources: src/main/java less the files named in build-pending.txt (first commit's sources that don't
//    compile yet, each with its reason), copied to target/app-src; stubs/ (stand-ins) is a second root.
def pendingFile = new File(project.basedir, 'build-pending.txt')
def pending = pendingFile.exists() ? pendingFile.readLines().collect { it.trim().split(/\s+/)[0] }.findAll { it && !it.startsWith('#') } as Set : [] as Set
def appSrc = new File(target, 'app-src'); appSrc.deleteDir()
// no class compiled from a file that is now pending may stay behind to satisfy references
new File(target, 'classes').deleteDir()
def javaRoot = new File(project.basedir, 'src/main/java')
javaRoot.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    def rel = 'src/main/java/' + javaRoot.toPath().relativize(f.toPath()).toString().replace('\\', '/')
    if (rel in pending) return
    def out = new File(appSrc, rel - 'src/main/java/'); out.parentFile.mkdirs()
    java.nio.file.Files.copy(f.toPath(), out.toPath())
}
def stubs = new File(project.basedir, 'stubs')
if (stubs.directory) project.addCompileSourceRoot(stubs.path)
def jarHandler = session.container.lookup(ArtifactHandlerManager).getArtifactHandler('jar')
def resDirs = [], libs = [:], extras = []   // libs: package -> R.txt of that AAR
project.artifacts.findAll { it.type == 'aar' && it.file != null }.each { a ->
    def dir = new File(target, "aars/${a.groupId}/${a.artifactId}/${a.baseVersion}")
    if (!new File(dir, 'AndroidManifest.xml').exists()) {
        new ZipFile(a.file).withCloseable { z ->
            z.entries().findAll { !it.directory }.each { e ->
                def out = new File(dir, e.name); out.parentFile.mkdirs()
                out.withOutputStream { os -> os << z.getInputStream(e) }
            }
        }
    }
    def classes = new File(dir, 'classes.jar')
    def stamp = new File(dir, '.aapt1-ok')
    if (new File(dir, 'res').directory && !stamp.exists()) { aapt1Compat(new File(dir, 'res')); stamp.text = '' }
    if (classes.exists()) { a.file = classes; a.artifactHandler = jarHandler }   // else: an empty KMP umbrella
    def res = new File(dir, 'res')
    if (res.directory && res.list().length > 0) {
        resDirs << res
    }
    def rtxt = new File(dir, 'R.txt')
    if (rtxt.exists() && rtxt.length() > 0) {
        libs[(new File(dir, 'AndroidManifest.xml').text =~ /package="([^"]+)"/)[0][1]] = rtxt
    }
    def libsDir = new File(dir, 'libs')   // jars bundled inside the AAR go on the class path as well
    if (libsDir.directory) libsDir.eachFileMatch(~/.*\.jar/) { j ->
        def extra = new org.apache.maven.artifact.DefaultArtifact(a.groupId, "${a.artifactId}-libs-${j.name - '.jar'}",
            a.version, a.scope, 'jar', null, jarHandler)
        extra.file = j; extras << extra
    }
}
// each later mojo re-filters the project's artifacts from the resolved set: add the extras there
if (extras) project.setResolvedArtifacts(new LinkedHashSet(project.artifacts + extras))

// the platform resources to link against: aapt 1 cannot read android-all 15's resources.arsc, 14's works
def frameworkApk() {
    def f = project.properties['android.framework.apk']
    if (f) return f
    def req = new org.eclipse.aether.resolution.ArtifactRequest(
        new org.eclipse.aether.artifact.DefaultArtifact(project.properties['android.framework.artifact']),
        project.remoteProjectRepositories, null)
    session.container.lookup(org.eclipse.aether.RepositorySystem).resolveArtifact(session.repositorySession, req).artifact.file.path
}

def gen = new File(target, 'generated-sources/r'); gen.deleteDir(); gen.mkdirs()
def symbols = new File(target, 'aapt-symbols'); symbols.mkdirs()
def cmd = [project.properties['aapt.exe'] ?: 'aapt', 'package', '-f', '-m', '--auto-add-overlay',
           '-M', "${project.basedir}/src/main/AndroidManifest.xml",
           '-I', frameworkApk(),
           '-J', gen.path, '--output-text-symbols', symbols.path, '-F', "${target}/app-resources.ap_",
           '-S', "${project.basedir}/src/main/res", '-A', "${project.basedir}/src/main/assets"] + resDirs.collectMany { ['-S', it.path] }
log.info("aapt: app res + ${resDirs.size()} library res dirs; R classes for ${libs.size()} library packages")
def p = cmd*.toString().execute()
def err = new StringBuilder(); p.waitForProcessOutput(System.out, err)
if (p.exitValue() != 0) throw new RuntimeException("aapt failed (${p.exitValue()}):\n" + err)

// Library R classes (what AGP does): only the symbols in each AAR's R.txt, with the ids aapt gave them
def appSyms = [:]   // "type name" -> value text
new File(symbols, 'R.txt').eachLine { l -> def m = l =~ /^(int(?:\[\])?) (\w+) (\w+) (.*)$/; if (m) appSyms["${m[0][2]} ${m[0][3]}"] = [m[0][1], m[0][4]] }
libs.each { pkg, rtxt ->
    if (pkg == project.properties['android.package']) return
    def byType = new TreeMap()
    rtxt.eachLine { l ->
        def m = l =~ /^int(?:\[\])? (\w+) (\w+) /
        if (m && appSyms["${m[0][1]} ${m[0][2]}"]) byType.computeIfAbsent(m[0][1]) { new TreeMap() }[m[0][2]] = appSyms["${m[0][1]} ${m[0][2]}"]
    }
    // Platform attrs newer than API 29 (e.g. android:lStar) were dropped from the styleables for aapt; Robolectric's
    // SDK 35 has them, so the library's own R gets them back: its array gains the platform ids, sorted, and every
    // index of that styleable is recomputed.
    def libArrays = [:], libIdx = [:]
    rtxt.eachLine { l ->
        def a = l =~ /^int\[\] styleable (\w+) \{ (.*) \}/
        if (a) libArrays[a[0][1]] = a[0][2].split(/,\s*/).findAll { it.trim() }.collect { Long.decode(it.trim()) as int }
        def i = l =~ /^int styleable (\w+) (\d+)$/
        if (i) libIdx[i[0][1]] = i[0][2] as int
    }
    libArrays.each { arr, libIds ->
        def app = appSyms["styleable ${arr}"]
        if (!app) return
        def appIds = app[1].replaceAll(/[{}]/, '').trim().split(/,\s*/).findAll { it }.collect { Long.decode(it.trim()) as int }
        def fields = libIdx.findAll { k, v -> k.startsWith(arr + '_') && libIds.size() > v }
        def missing = fields.findAll { k, v -> !appSyms["styleable ${k}"] && k.startsWith(arr + '_android_') }.collect { k, v -> libIds[v] }
        if (!missing) return
        def ids = (appIds + missing).unique().sort()
        byType.computeIfAbsent('styleable') { new TreeMap() }[arr] = ['int[]', '{ ' + ids.collect { String.format('0x%08x', it) }.join(', ') + ' }']
        fields.each { k, v ->
            def own = appSyms["styleable ${k}"]
            byType['styleable'][k] = ['int', ids.indexOf(own ? appIds[own[1] as int] : libIds[v]) as String]
        }
    }
    def src = new StringBuilder("package ${pkg};\n\npublic final class R {\n")
    byType.each { type, fields ->
        src << "  public static final class ${type} {\n"
        fields.each { name, v -> src << (v[0] == 'int[]' ? "    public static final int[] ${name} = ${v[1]};\n" : "    public static final int ${name} = ${v[1]};\n") }
        src << "  }\n"
    }
    new File(gen, pkg.replace('.', '/') + '/R.java').with { parentFile.mkdirs(); text = src << "}\n" }
}
project.addCompileSourceRoot(gen.path)
