/*
 * Immutable value holding one int occlusion state each for brow, eye, nose and mouth, passed with
 * the liveness status callbacks.
 */
package app.liveness.silent.face;

/**
 * Occlusion state of the face parts, as the SDK reports it.
 */
public final class FaceOcclusionState {
    public final int browOcclusionState;
    public final int eyeOcclusionState;
    public final int noseOcclusionState;
    public final int mouthOcclusionState;

    /**
     * Stores the four values as given, with no range check.
     */
    public FaceOcclusionState(int browOcclusionState, int eyeOcclusionState, int noseOcclusionState, int mouthOcclusionState) {
        this.browOcclusionState = browOcclusionState;
        this.eyeOcclusionState = eyeOcclusionState;
        this.noseOcclusionState = noseOcclusionState;
        this.mouthOcclusionState = mouthOcclusionState;
    }
}
