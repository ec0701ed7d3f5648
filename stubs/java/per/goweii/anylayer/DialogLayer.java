// Stand-in for AnyLayer (per.goweii.anylayer): a layer with a content layout and an enter/exit animation.
package per.goweii.anylayer;

public abstract class DialogLayer extends Layer {

    public enum AnimStyle {
        ALPHA
    }

    protected int contentViewId;
    protected AnimStyle animStyle;

    public DialogLayer contentView(int layoutId) {
        this.contentViewId = layoutId;
        return this;
    }

    public DialogLayer animStyle(AnimStyle animStyle) {
        this.animStyle = animStyle;
        return this;
    }
}
