package decision;

import app.common.AppHelper;

import java.util.ArrayList;
import java.util.Arrays;

public final class DecisionTree {
    public TreeNode root = null;

    public static final class TreeNode {
        //flag read from the first field of the node data
        public boolean flag;
        //score of the node
        public double score = 1.1;

        //feature index split position
        public int featureIndex = -100;
        //The current features correspond to the threshold
        public double threshold = -100;
        //left subtree
        public TreeNode left;
        //Right subtree
        public TreeNode right;
    }

    /**
     * Rebuilds a subtree in preorder, consuming tokens from the list front; an empty list gives
     * null.
     */
    public static TreeNode inflateNode(ArrayList<String> list) {
        int size = list.size();
        if (size < 1) {
            return null;
        }

        String dataStr = list.get(0);
        // A "null" token, in any letter case, marks an absent child.
        if (dataStr.equalsIgnoreCase("null")) {
            list.remove(0);
            return null;
        }
        TreeNode node = new TreeNode();

        // inflate node data
        String[] infos = dataStr.split(",");
        // Without exactly five fields the node keeps default values, so the tree shape is
        // preserved.
        if (infos.length != 5) {
            AppHelper.logError("DecisionTree", "inflateData exception" + " dataStr:" + dataStr + "," + Arrays.toString(infos));
        } else {
            try {
                // Field 1 is ignored; on a parse failure, fields set earlier stay set.
                node.flag = infos[0].equals("1");
                node.featureIndex = Integer.parseInt(infos[2]);
                node.threshold = Double.parseDouble(infos[3]);
                node.score = Double.parseDouble(infos[4]);
            } catch (NumberFormatException e) {
                AppHelper.logErrorWithThrowable("DecisionTree", "inflateData NumberFormatException for:" +  dataStr, e);
            }

        }

        // Consumed before recursing so the children read the next tokens.
        list.remove(0);

        node.left = inflateNode(list);
        node.right = inflateNode(list);
        return node;
    }

    public DecisionTree() {}

    /**
     * Build a decision tree from serialized tree nodes
     *
     * @param treeInfos serialized tree nodes, separated by ';' after a leading header
     */
    public final void buildTree(String treeInfos) {
        int index = treeInfos.indexOf(";");
        if (index < 0) {
            AppHelper.logError("DecisionTree", "treeInfos format error:" + treeInfos);
            throw new IllegalArgumentException("treeInfos format error for:" + treeInfos);
        }

        // The header before the first ';' is dropped: "h;1,a,2,0.5,0.3;null;null" yields one
        // childless node.
        String content = treeInfos.substring(index+1);
        String[] strings = content.split(";");
        ArrayList<String> array = new ArrayList<>(Arrays.asList(strings));
        root = inflateNode(array);
    }
}
