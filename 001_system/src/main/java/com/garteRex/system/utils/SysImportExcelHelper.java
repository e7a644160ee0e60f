/*
 * Turns the first sheet of an uploaded .xls or .xlsx file into a list of JSONObject rows whose
 * keys depend on the simple name of the target class. readExcel checks the file extension and
 * opens the matching POI workbook. It then calls checkModal, which rejects a sheet whose header
 * column count does not fit that class, and only then lets createBean walk the rows. createBean
 * skips header and blank rows and hands each remaining row to a per-class filler. Each filler
 * first calls cellsToString on a fixed number of leading columns, then copies those cells into
 * named keys next to the one-based Excel row number stored as rowNo.
 */
package com.garteRex.system.utils;

import com.alibaba.fastjson2.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateFormatUtils;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.springframework.web.multipart.MultipartFile;

/**
 * Excel-->Bean转换
 */
public class SysImportExcelHelper {

    /**
     * Column indices 1 to 6 read by bidTowerVo; column 0 of that sheet is never read.
     */
    static int cell1 = 1;
    static int cell2 = 2;
    static int cell3 = 3;
    static int cell4 = 4;
    static int cell5 = 5;
    static int cell6 = 6;
    
    
    /**
     * mClass is used only for its simple name, which picks both the column count check and the
     * field mapping; extension and template errors surface as RuntimeException with a message
     * meant for the user.
     */
    public static List<?> readExcel(MultipartFile file, Class<?> mClass) throws Exception {
        String fix = ".xls";
        String fix2 = ".xlsx";
        String fileName =  file.getOriginalFilename();

        // endsWithAny is case-sensitive, so a name like data.XLSX is rejected here; a null
        // original filename also fails this check, so the later null checks never see null.
        if(!StringUtils.endsWithAny(fileName, fix, fix2)) {
            throw new RuntimeException("不支持excel以外的文件导入！");
        }

        //判断模板文件是否合规
        InputStream inputStream = file.getInputStream();
        String className = mClass.getSimpleName();
        //创建文档对象
        Workbook workbook = null;
        Sheet sheet = null;
        // A name ending in .xlsx does not end with .xls, so each accepted name takes exactly one
        // branch: HSSF for the binary format, XSSF for the XML format. Only sheet index 0 is read.
        if (fileName != null && (fileName.endsWith(fix))) {
            workbook = new HSSFWorkbook(inputStream);
            sheet = workbook.getSheetAt( 0);
            if(checkModal(sheet, className)){
                throw new RuntimeException("模板错误，请重新选择模板！");
            }

        } else if (fileName != null && (fileName.endsWith(fix2))) {
            workbook = new XSSFWorkbook(inputStream);
            sheet = workbook.getSheetAt( 0);
            if(checkModal(sheet, className)){
                throw new RuntimeException("模板错误，请重新选择模板！");
            }

        }

        // Only logs which import is running; the result does not depend on it.
        switch (className) {
            case "VoiInfoEntity":
                System.err.println("-----违章依据导入------");
                break;

            case "BackboneScoreEntity":
                System.err.println("-----骨干成绩导入------");
                break;
            case "BidTowerVo":
                System.err.println("-----标段杆塔导入------");
                break;
            case "TowerVo":
                System.err.println("-----杆塔导入------");
                break;
            case "SupeConsUserVo":
                System.err.println("-----监理/施工单位导入------");
                break;
            case "JjWorkType":
                System.err.println("-----父类作业类型------");
                break;
            case "JjWorkTypeChild":
                System.err.println("-----子类作业类型------");
                break;
            case "BadWeatherEntity":
                System.err.println("-----恶劣天气------");
                break;
            default:
                break;

        }

        int sheetCount = 0;//记录sheet页数
        if (workbook!=null){
            sheetCount = workbook.getNumberOfSheets();//获取sheet的数量
        }
        int totalRowNum=0;
        if (sheet!=null){
            totalRowNum =sheet.getLastRowNum();//从0开始 即总行数+1
        }
        // getLastRowNum is zero-based, so a sheet whose last row has index 10 logs 11, a figure
        // that includes header and blank rows.
        System.out.println("总记录数："+(totalRowNum+1));

        return createBean(sheet,mClass);

     }

    /**
     * 检查为当前模板是否合规
     * @param sheet : 当前的sheet
     * @param className : 业务要导入bean名称
     * @return
     */
     public static  boolean checkModal (Sheet sheet ,String className) {
         // getLastCellNum is one past the last cell index, so a header spanning columns 0 to 3
         // gives 4; a header row with no cells, or no first row at all, gives -1 and fails every
         // check.
         int colNum = sheet.getRow(0) == null ? -1 : sheet.getRow(0).getLastCellNum();//列数
          // Returns true when the template is wrong: the header width must equal the column count
          // the matching filler converts, e.g. BackboneScoreEntity needs 12. A class name not
          // listed yields true, so readExcel rejects imports for classes with no mapping.
          switch (className) {
              case "JjWorkType":
              case "JjWorkTypeChild":
                  return colNum != 4;

              case "VoiInfoEntity":
                  return colNum != 2;
              case "BadWeatherEntity":
                  return colNum != 7;
              case "BackboneScoreEntity":
                  return colNum != 12;
              case "BidTowerVo":
                  return colNum != 7;
              case "TowerVo":
              case "SupeConsUserVo":
                  return colNum != 4;

              default:
                  return true;
     	}

     }

    /**
     * 创建JavaBean
     *
     * @param sheet sheet页
     * @return List
     */
    @SuppressWarnings("Duplicates")
    private static List<JSONObject> createBean(Sheet sheet, Class<?> mClass) {

        // Returns null, not an empty list, when there is no sheet or it has no rows.
        if (sheet == null || sheet.getLastRowNum() < 0 ) return null;

        List<JSONObject> list = new ArrayList<JSONObject>();
        // Row 0 exists whenever readExcel got past checkModal, since a missing header gives -1 and
        // fails every width check; the value is only logged.
        int last = sheet.getRow(0).getLastCellNum();
        System.out.println("列数："+last);
        JSONObject obj;

        try {

        // The sheet iterator yields only rows stored in the file, in ascending index order, so
        // rows never written add nothing to the list.
        for (Row row : sheet) {
            if(row == null){
            	continue;
            }
            // These four templates have two header rows, so data starts at index 2; all other
            // classes have one header row and start at index 1.
            switch (mClass.getSimpleName()) {
			case "BackboneScoreEntity":
			case "BidTowerVo":
			case "TowerVo":
			case "SupeConsUserVo":
				if(row.getRowNum() < 2) {
					// 不读前两行
					continue;
				}
				break;

			default:
				 if(row.getRowNum() < 1) {
					 // 不读第一行
					 continue;
				 }
				 break;
			}

            //判断行是否为空
            boolean isBlankRow = true;
            // Only stored cells are visited; a row whose stored cells are all BLANK, or that
            // stores none, is skipped and produces no object.
            for (Cell c : row) {
                if (c.getCellType() !=  CellType.BLANK) {
                    isBlankRow = false;
                    break;
                }
            }
            if(isBlankRow) {
            	continue;
            }

            obj = new JSONObject();
            // Converts the zero-based index to the row number Excel shows, e.g. index 2 becomes 3,
            // so later messages can point users at the exact row.
            obj.put("rowNo", row.getRowNum()+1);
            //赋值
            switch (mClass.getSimpleName()) {

                case "VoiInfoEntity"://违章依据
                    // cellsToString forces these cells to string type first, because
                    // getStringCellValue on a numeric cell throws IllegalStateException, which the
                    // catch below turns into a format error.
                    cellsToString(2, row);
                    if(row.getCell(1) != null){
                        obj.put("notiInfo", row.getCell(1).getStringCellValue());
                    }

                    break;
                case "BackboneScoreEntity":
                    backboneScoreEntity(obj,  row);
                    break;
                case "BidTowerVo":
                    bidTowerVo(obj, row);
                    break;
                case "TowerVo":
                    // Reads towerName, lon and lat from columns 1 to 3; the coordinates stay
                    // strings.
                    cellsToString(4, row);
                    if(row.getCell(1) != null){
                        obj.put("towerName", row.getCell(1).getStringCellValue());
                    }
                    if(row.getCell(2) != null){
                        obj.put("lon", row.getCell(2).getStringCellValue());
                    }
                    if(row.getCell(3) != null){
                        obj.put("lat", row.getCell(3).getStringCellValue());
                    }
                    break;
                case "SupeConsUserVo":
                    sueConsUser(obj, row);
                    break;
                case "JjWorkType":
                    setWorkParent(obj,row);
                    break;
                case "JjWorkTypeChild":
                    setWorkParentChild(obj,row);
                    break;
                case "BadWeatherEntity":
                    setWeaherData(obj,row);
                    break;

                default:
                    break;

            }
            // An object is added for every row not skipped, even when all mapped cells were null
            // and it holds only rowNo.
            list.add(obj);
        }
      } catch (java.lang.IllegalStateException e) {
        e.printStackTrace();
        throw new RuntimeException("模板中含有单元格数据格式不正确");
      }


        return list;
    }


    /**
     * Maps columns 1 to 3 to name, code and remarks; column 0 is converted but not read, in line
     * with the four-column check for SupeConsUserVo.
     */
    public static void sueConsUser(JSONObject obj, Row row){
        cellsToString(4, row);
        if(row.getCell(1) != null){
            obj.put("name", row.getCell(1).getStringCellValue());
        }
        if(row.getCell(2) != null){
            obj.put("code", row.getCell(2).getStringCellValue());
        }
        if(row.getCell(3) != null){
            obj.put("remarks", row.getCell(3).getStringCellValue());
        }
    }
    /**
     * 恶劣天气数据组装
     * @param obj
     * @param row
     */
    public static void setWeaherData(JSONObject obj, Row row){
        // 日期单元格先取日期, 转成文本后只剩序列号
        Cell date = row.getCell(0);
        // Only a numeric cell with a date format yields a yyyy-MM-dd string; a text date or a
        // plain number falls back to the cell's string value after conversion.
        String day = date != null && date.getCellType() == CellType.NUMERIC && DateUtil.isCellDateFormatted(date)
                ? DateFormatUtils.format(date.getDateCellValue(), "yyyy-MM-dd") : null;
        cellsToString(7, row);
        if(row.getCell(0) != null){
            obj.put("date", day != null ? day : row.getCell(0).getStringCellValue());
        }
        if(row.getCell(1) != null){
            obj.put("weather", row.getCell(1).getStringCellValue());
        }
        if(row.getCell(2) != null){
            obj.put("minTemperature", row.getCell(2).getStringCellValue());
        }
        if(row.getCell(3) != null){
            obj.put("maxTemperature", row.getCell(3).getStringCellValue());
        }
        if(row.getCell(4) != null){
            obj.put("warning", row.getCell(4).getStringCellValue());
        }
        if(row.getCell(5) != null){
            obj.put("areaName", row.getCell(5).getStringCellValue());
        }
        if(row.getCell(6) != null){
            obj.put("workContent", row.getCell(6).getStringCellValue());
        }



    }

    /**
     * Column 0 goes to id, so all four converted columns are read here.
     */
    public static void setWorkParent(JSONObject obj, Row row){
        cellsToString(4, row);
        if(row.getCell(0) != null){
            obj.put("id", row.getCell(0).getStringCellValue());
        }
        if(row.getCell(1) != null){
            obj.put("type", row.getCell(1).getStringCellValue());
        }
        if(row.getCell(2) != null){
            obj.put("name", row.getCell(2).getStringCellValue());
        }
        if(row.getCell(3) != null){
            obj.put("code", row.getCell(3).getStringCellValue());
        }

    }

    /**
     * Child work types take the parent reference from column 0 as pid; all four converted columns
     * are read.
     */
    public static void setWorkParentChild(JSONObject obj, Row row){
        cellsToString(4, row);
        if(row.getCell(0) != null){
            obj.put("pid", row.getCell(0).getStringCellValue());
        }
        if(row.getCell(1) != null){
            obj.put("name", row.getCell(1).getStringCellValue());
        }
        if(row.getCell(2) != null){
            obj.put("code", row.getCell(2).getStringCellValue());
        }
        if(row.getCell(3) != null){
            obj.put("value", row.getCell(3).getStringCellValue());
        }


    }

    /**
     * 骨干成绩数据组装
     * @param obj
     * @param row
     */
    public static void backboneScoreEntity(JSONObject obj,  Row row){
        // Converts columns 0 to 11 so numeric scores and ID numbers come back as strings; column 0
        // itself is not mapped.
        cellsToString(12, row);
        if(row.getCell(1) != null){
            obj.put("userCode", row.getCell(1).getStringCellValue());
        }
        if(row.getCell(2) != null){
            obj.put("userName", row.getCell(2).getStringCellValue());
        }
        if(row.getCell(3) != null){
            obj.put("idNumber", row.getCell(3).getStringCellValue());
        }
        if(row.getCell(4) != null){
            obj.put("unit", row.getCell(4).getStringCellValue());
        }
        if(row.getCell(5) != null){
            obj.put("part", row.getCell(5).getStringCellValue());
        }
        if(row.getCell(6) != null){
            obj.put("score", row.getCell(6).getStringCellValue());
        }
        if(row.getCell(7) != null){
            obj.put("qualified", row.getCell(7).getStringCellValue());
        }
        if(row.getCell(8) != null){
            obj.put("testTime", row.getCell(8).getStringCellValue());
        }
        if(row.getCell(9)!= null){
            obj.put("effectiveTime", row.getCell(9).getStringCellValue());
        }
        if(row.getCell(10) != null){
            obj.put("workType", row.getCell(10).getStringCellValue());
        }
        if(row.getCell(11) != null){
            obj.put("peopleType", row.getCell(11).getStringCellValue());
        }
    }

    /**
     * 标段杆塔数据组装
     *
     * @param obj
     * @param row
     */
    public static void bidTowerVo(JSONObject obj, Row row){
        // Seven converted columns match the seven-column check for BidTowerVo.
        cellsToString(7, row);
        if(row.getCell(cell1) != null){
            obj.put("bidNo", row.getCell(cell1).getStringCellValue());
        }
        if(row.getCell(cell2) != null){
            obj.put("proNo", row.getCell(cell2).getStringCellValue());
        }
        if(row.getCell(cell3) != null){
            obj.put("proName", row.getCell(cell3).getStringCellValue());
        }
        if(row.getCell(cell4) != null){
            obj.put("towerName", row.getCell(cell4).getStringCellValue());
        }
        if(row.getCell(cell5) != null){
            obj.put("lon", row.getCell(cell5).getStringCellValue());
        }
        if(row.getCell(cell6) != null){
            obj.put("lat", row.getCell(cell6).getStringCellValue());
        }
    }

    /**
     * Changes the workbook in memory: each present cell in columns 0 to j-1 is switched to STRING
     * type, e.g. j = 4 covers columns 0, 1, 2 and 3. Cells at index j or beyond keep their type,
     * so callers pass the template width to make their later getStringCellValue calls work.
     */
    private static  void  cellsToString(int j,Row row){
        //先将整型转换成字符串型, 否则getStringCellValue()无法取到,插入到json里是空的
        //碰到null值，跳过
        int i;
        for (i = 0; i < j; i++) {
            if (row.getCell(i) != null) {
                row.getCell(i).setCellType(CellType.STRING);
            }
        }
    }
}
