// Stand-in for the host's client options: the gamma option.
package net.minecraft.client;

public class Options {
    private final OptionInstance<Double> gamma = new OptionInstance<>(1.0);

    public OptionInstance<Double> m_231927_() {
        return gamma;
    }
}
