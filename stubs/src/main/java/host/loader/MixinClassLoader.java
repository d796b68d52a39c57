// Stand-in for the part of Fabric Loader that loads the game: made the system class loader with
// -Djava.system.class.loader, it reads every game and mod class from its parent's class path itself
// (child first) and passes it through Mixin, booted at the first class with the configs that
// fabric.mod.json names. The JDK, Mixin, ASM and this package come from the parent as they are.
package host.loader;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public final class MixinClassLoader extends ClassLoader {
	private boolean booted;
	private IMixinTransformer transformer;

	public MixinClassLoader(ClassLoader parent) {
		super(parent);
	}

	/**
	 * The strings fabric.mod.json lists under the given keys, for example "entrypoints", "client".
	 */
	public static List<String> declared(String... keys) throws IOException {
		try (Reader reader = new InputStreamReader(MixinClassLoader.class.getClassLoader().getResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)) {
			JsonElement element = JsonParser.parseReader(reader);
			for (String key : keys) element = element.getAsJsonObject().get(key);
			List<String> values = new ArrayList<>();
			for (JsonElement value : element.getAsJsonArray()) values.add(value.getAsString());
			return values;
		}
	}

	@Override
	protected synchronized Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
		if (name.startsWith("org.spongepowered.") || name.startsWith("org.objectweb.asm.") || name.startsWith("host.loader.")) return super.loadClass(name, resolve);
		Class<?> loaded = findLoadedClass(name);
		if (loaded != null) return loaded;
		try {
			return getPlatformClassLoader().loadClass(name);
		} catch (ClassNotFoundException notInTheJdk) {
			// read and defined below
		}
		byte[] bytes;
		try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
			if (in == null) throw new ClassNotFoundException(name);
			bytes = in.readAllBytes();
		} catch (IOException exception) {
			throw new ClassNotFoundException(name, exception);
		}
		if (!booted) {
			booted = true;
			boot();
		}
		if (transformer != null) bytes = transformer.transformClassBytes(name, name, bytes);
		return defineClass(name, bytes, 0, bytes.length);
	}

	private void boot() {
		try {
			MixinBootstrap.init();
			for (String config : declared("mixins")) Mixins.addConfiguration(config);
			Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
			gotoPhase.setAccessible(true);
			gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
			MixinEnvironment.getCurrentEnvironment().setSide(MixinEnvironment.Side.CLIENT);
			transformer = ((HostMixinService) MixinService.getService()).createTransformer();
		} catch (ReflectiveOperationException | IOException exception) {
			throw new IllegalStateException("Could not start Mixin", exception);
		}
	}
}
