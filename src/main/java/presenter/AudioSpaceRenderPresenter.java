package presenter;

/**
 * The spatial panel's model source as the merged listener (app.dialog.DialogClickListener) reads
 * it: the path of the downloaded spatial model, empty until it is there.
 */
public interface AudioSpaceRenderPresenter {
    String getModelPath();
}
