package unnamed;

public class d44 implements TimeProvider {
    @Override
    public long now() {
        return System.currentTimeMillis();
    }
}
