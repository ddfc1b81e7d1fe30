/*
 * Rebuilds a resource module under target from src/main/res and the manifest, then encodes it into
 * a compiled .ap_ file. R's nested classes and fields become entries in a generated public.xml,
 * which pins each resource to the id R already holds. The steps run in a fixed order: clear the
 * old module, copy the sources, write public.xml and package.json, copy the manifest, and only
 * then scan and encode.
 */
package com.velrovan.xinxinres_nologo;

import com.reandroid.apk.ApkModuleXmlEncoder;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

/**
 * Build step, run from the project's root at process-test-classes: compiles src/main/res into
 * target/xinxinres_nologo.ap_, each resource at the id that R declares for it. ARSCLib takes the ids
 * from a res/values/public.xml, written here from R's fields.
 */
public final class ResourcePackager {
	private ResourcePackager(){}

	public static void main(String[] args) throws Exception {
		Path module = Path.of("target", "resources-module");
		if (Files.exists(module)) {
			try (Stream<Path> old = Files.walk(module)) {
				// Reverse order deletes children before their parents, because a non-empty
				// directory cannot be deleted; failed deletes are ignored.
				old.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
			}
		}
		Path pack = module.resolve("resources/package_1");
		Path res = pack.resolve("res");
		Path source = Path.of("src/main/res");
		// Files.walk visits the source root first, and it relativizes to an empty path, so res
		// itself is created first. Each directory comes before its contents, so every copy lands
		// in an existing folder.
		try (Stream<Path> files = Files.walk(source)) {
			for (Path file : (Iterable<Path>) files::iterator) {
				Path copy = res.resolve(source.relativize(file).toString());
				if (Files.isDirectory(file)) Files.createDirectories(copy);
				else Files.copy(file, copy);
			}
		}
		StringBuilder ids = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
		// getClasses returns R's public nested classes, such as string, so each simple name
		// becomes the type attribute. Every public field must be a static int, or getInt throws.
		for (Class<?> type : R.class.getClasses()) {
			for (Field field : type.getFields()) {
				// %08x zero-pads to eight digits, so an id of 0x1234 is written as 0x00001234.
				ids.append(String.format("\t<public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n",
						type.getSimpleName(), field.getName(), field.getInt(null)));
			}
		}
		// This assumes src/main/res has a values folder; otherwise the write fails because the
		// directory is missing.
		Files.writeString(res.resolve("values/public.xml"), ids.append("</resources>\n"));
		// 127 is 0x7F, the conventional package id of an app's own resources. The package name is
		// R's, which is what ResourcesTest expects in every resource name.
		Files.writeString(pack.resolve("package.json"),
				"{\"package_id\":127,\"package_name\":\"" + R.class.getPackageName() + "\"}");
		Files.copy(Path.of("src/main/AndroidManifest.xml"), module.resolve("AndroidManifest.xml"));
		ApkModuleXmlEncoder encoder = new ApkModuleXmlEncoder();
		// scanDirectory must run before getApkModule, which returns the module it has just
		// scanned.
		encoder.scanDirectory(module.toFile());
		encoder.getApkModule().writeApk(new File("target/xinxinres_nologo.ap_"));
	}
}
